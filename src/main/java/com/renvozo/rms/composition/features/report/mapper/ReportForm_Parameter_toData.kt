/*
 * Maps each report parameter chosen on the form to the service's ReportParameter of the same name,
 * one to one.
 */
package com.renvozo.rms.composition.features.report.mapper

import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.services.report.value.ReportParameter

/**
 * The when has no else branch, so a new ReportForm.Parameter value stops compilation here until it
 * gets a mapping.
 */
fun ReportForm.Parameter.toData(): ReportParameter = when (this) {
    ReportForm.Parameter.DEVICE_UPTIME -> ReportParameter.DEVICE_UPTIME
    ReportForm.Parameter.TEMPERATURE -> ReportParameter.TEMPERATURE
    ReportForm.Parameter.CONNECTION_UPTIME -> ReportParameter.CONNECTION_UPTIME
    ReportForm.Parameter.CONNECTION_TYPE -> ReportParameter.CONNECTION_TYPE
    ReportForm.Parameter.OPERATOR -> ReportParameter.OPERATOR
    ReportForm.Parameter.DATA_USAGE -> ReportParameter.DATA_USAGE
    ReportForm.Parameter.SIGNAL -> ReportParameter.SIGNAL
}
