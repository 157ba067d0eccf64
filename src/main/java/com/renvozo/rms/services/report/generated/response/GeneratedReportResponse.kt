/*
 * Carries one generated report as JSON data, with each snake_case key mapped to a Kotlin property
 * by kotlinx.serialization.
 */
package com.renvozo.rms.services.report.generated.response

import com.renvozo.rms.services.report.value.ReportType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when the id or created_at key is absent, while every other missing key falls back
 * to null, and createdAt is kept as an unparsed string.
 */
@Serializable
data class GeneratedReportResponse(
    @SerialName("id")
    val id: Int,
    @SerialName("name")
    val name: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("company_id")
    val companyId: Int? = null,
    @SerialName("company_name")
    val companyName: String? = null,
    @SerialName("report_template_id")
    val reportTemplateId: Int? = null,
    @SerialName("report_template_name")
    val reportTemplateName: String? = null,
    @SerialName("type")
    val type: ReportType? = null,
    @SerialName("created_at")
    val createdAt: String
)
