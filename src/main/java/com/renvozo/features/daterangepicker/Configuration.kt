/*
 * Holds what a date range picker starts from: the mode, the initial bounds and optional outer
 * limits in milliseconds, the display pattern, and the callback that receives the applied range.
 */
package com.renvozo.features.daterangepicker

data class Configuration(
    val type: Type = Type.DATE_ONLY,
    val fromInMillis: Long,
    val toInMillis: Long,
    val displayFormat: String,
    val onApplied: (from: Long, to: Long) -> Unit,
    val minRangeInMillis: Long? = null,
    val maxRangeInMillis: Long? = null
) {
    enum class Type {
        DATE_ONLY, DATE_TIME
    }
}
