/*
 * Tells plain list browsing apart from selection mode, which carries a count.
 */
package com.renvozo.features.reports

public sealed interface ReportsListMode {

    public data object List : ReportsListMode

    public data class Selection(val count: Int = 0) : ReportsListMode
}
