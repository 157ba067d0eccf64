/*
 * Distinguishes a plain list mode from a selection mode that carries a count, which defaults to
 * zero.
 */
package com.renvozo.features.companies.list

sealed interface CompaniesListMode {
    data object List : CompaniesListMode
    data class Selection(val count: Int = 0): CompaniesListMode
}
