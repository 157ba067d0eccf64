/*
 * Builds the POST request that creates a report, with the JSON body collected in a BodyValues
 * store. The constructor writes the required name, parameters, targets and type settings;
 * description() may add an optional value afterward. build() then encodes whatever the store holds
 * at that moment.
 */
package com.renvozo.rms.services.report.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.report.value.ApplyFor
import com.renvozo.rms.services.report.value.ReportApplyForBuilder
import com.renvozo.rms.services.report.value.ReportParameter
import com.renvozo.rms.services.report.value.ReportTypeConfig
import com.renvozo.rms.services.report.value.ReportTypeConfigBuilder
import com.renvozo.rms.services.report.value.ReportValue

public class CreateReport(
    name: String,
    type: ReportTypeConfigBuilder.() -> ReportTypeConfig,
    applyFor: ReportApplyForBuilder.() -> ApplyFor,
    parameters: Set<ReportParameter>,
) : RMSRequest {
    private val bodyValues: BodyValues = BodyValues()

    init {
        bodyValues.put(ReportValue.Name(name))
        bodyValues.put(ReportValue.Parameters(parameters))
        // Each builder lambda runs once, on a fresh builder, and its result is merged in with join
        // rather than stored as a single put value.
        bodyValues.join(applyFor(ReportApplyForBuilder()))
        bodyValues.join(type(ReportTypeConfigBuilder()))
    }

    /**
     * Description
     *
     * Optional. Creates a description value body element
     *
     * Is encoded to String
     */
    public fun description(value: String): CreateReport {
        bodyValues.put(ReportValue.Description(value))
        return this
    }

    /**
     * The body is encoded on every call, so a description added after one build() still appears in
     * the next.
     */
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "reports",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )
}
