/*
 * Hands back navigation and date range picking to the host; the chosen range returns through a
 * callback.
 */
package com.renvozo.features.taggeddevicesmetrics

interface TaggedDevicesMetricsDelegate {
    fun onBack()
    fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long? = null,
        maxRangeInMillis: Long? = null,
        onApplied: (from: Long, to: Long) -> Unit
    )
}
