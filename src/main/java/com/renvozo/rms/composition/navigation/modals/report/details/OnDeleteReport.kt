package com.renvozo.rms.composition.navigation.modals.report.details

/**
 * Within `Modal`, [OnDeleteReport] is passed to [ReportDetailsViewModel].
 */
internal class OnDeleteReport(val callback: () -> Unit)
