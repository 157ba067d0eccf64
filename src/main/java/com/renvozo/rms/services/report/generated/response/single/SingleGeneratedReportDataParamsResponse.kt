/*
 * Holds one generated report's parameters for kotlinx.serialization, mapping snake_case JSON keys
 * onto Kotlin property names.
 */
package com.renvozo.rms.services.report.generated.response.single

import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleGeneratedReportDataParamsResponse(
    @SerialName("type")
    val reportType: ReportType,
    @SerialName("company")
    val companyId: Int,
    @SerialName("apply_to")
    val reportAppliedFor: ReportApplyFor,
    val parameters: String,
    @SerialName("period_type")
    val periodType: ReportPeriod,
    @SerialName("report_name")
    val reportName: String,
    @SerialName("generation_date")
    val generationDate: Int,
    @SerialName("report_description")
    val reportDescription: String,
    @SerialName("start_date")
    val startDate: Long,
    @SerialName("end_date")
    val endDate: Long
)
