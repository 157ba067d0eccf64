/*
 * Builds the PUT request that changes the name or description of one generated report at
 * reports/generated/{id}. The setters store wrapped values, and build turns them into a JSON body
 * through BodyValues. Because the body is built inside build, a request with neither field set
 * fails only when build runs, not when the object is created.
 */
package com.renvozo.rms.services.report.generated.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.report.generated.value.GeneratedReportValue

class UpdateGeneratedReport(private val id: Int) : RMSRequest {
    /**
     * Null means the field is left out of the body; a later call to name or description overwrites
     * an earlier value.
     */
    private var name: GeneratedReportValue.Name? = null
    private var description: GeneratedReportValue.Description? = null
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "reports/generated/$id",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    fun name(value: String) = apply {
        name = GeneratedReportValue.Name(value)
    }

    fun description(value: String) = apply {
        description = GeneratedReportValue.Description(value)
    }

    // Encodes only the values that were set; at least one is required.
    private fun buildBody(): String {
        // Checked before encoding so that an empty body is never sent.
        if (name == null && description == null) {
            throw IllegalArgumentException("At least name or description must be provided!")
        }
        val bodyValues = BodyValues()
        name?.let { bodyValues.put(it) }
        description?.let { bodyValues.put(it) }
        return bodyValues.encodeToJsonString()
    }
}
