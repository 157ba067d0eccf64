package com.renvozo.rms.composition.navigation.modals.report.details

/**
 * Within `Modal`, [OnSuccessfulReportEdit] is passed to [ReportDetailsViewModel].
 */
internal class OnSuccessfulReportEdit(val callback: () -> Unit)
