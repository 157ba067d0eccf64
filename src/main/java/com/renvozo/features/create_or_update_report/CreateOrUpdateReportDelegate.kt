/*
 * Lets the report form hand back navigation and picker dialogs to its host. The host returns the
 * user's choice later through the onApplied callbacks instead of a return value.
 */
package com.renvozo.features.create_or_update_report

interface CreateOrUpdateReportDelegate {
    fun onBack()

    /**
     * The range bounds and the optional min/max limits are millisecond values; onApplied receives
     * the picked pair of values once the user confirms.
     */
    fun onSelectDateRange(
        fromInMillis: Long,
        toInMillis: Long,
        displayFormat: String,
        minRangeInMillis: Long? = null,
        maxRangeInMillis: Long? = null,
        onApplied: (Long, Long) -> Unit,
    )

    fun onSelectApplyList(
        type: ReportForm.AppliedFor,
        current: List<ReportForm.AppliedItem>,
        onApplied: (List<ReportForm.AppliedItem>) -> Unit,
    )
}
