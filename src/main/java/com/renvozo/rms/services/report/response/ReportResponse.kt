package com.renvozo.rms.services.report.response

import com.renvozo.rms.services.common.utils.IntToBoolean
import com.renvozo.rms.services.report.value.ReportApplyFor
import com.renvozo.rms.services.report.value.ReportParameter
import com.renvozo.rms.services.report.value.ReportPeriod
import com.renvozo.rms.services.report.value.ReportType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One report template. apply_list holds the ids the report applies to and apply_list_names their
 * names, in the same order.
 */
@Serializable
data class ReportResponse(
    val id: Int,
    @SerialName("company_id")
    val companyId: Int,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("generated_at")
    val generatedAt: String? = null,
    @SerialName("start_date")
    val startDate: String? = null,
    @SerialName("end_date")
    val endDate: String? = null,
    val name: String? = null,
    @SerialName("applied_by")
    val appliedFor: ReportApplyFor,
    @SerialName("apply_list")
    val applyList: List<Int>? = null,
    @SerialName("apply_list_names")
    val applyListNames: List<String>? = null,
    val description: String? = null,
    @SerialName("is_active")
    val isActive: IntToBoolean,
    val type: ReportType,
    val period: ReportPeriod,
    val parameters: List<ReportParameter>? = null,
)
