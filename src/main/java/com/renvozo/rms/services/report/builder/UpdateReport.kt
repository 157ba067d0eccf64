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

/**
 * Partial update. Only fields whose setter was called go into the PUT body; the rest are left out.
 */
public class UpdateReport(
    private val reportId: Int,
) : RMSRequest {

    /**
     * Name
     *
     * optional. Rename the report
     *
     * Is encoded to String
     */
    public fun name(value: String): UpdateReport {
        name = ReportValue.Name(value)
        return this
    }

    /**
     * Description
     *
     * Optional. Creates a description value body element
     *
     * Is encoded to String
     */
    public fun description(value: String): UpdateReport {
        description = ReportValue.Description(value)
        return this
    }

    /**
     * Type
     *
     * optional.
     *
     * Configuration of type of report
     */
    public fun type(builder: ReportTypeConfigBuilder.() -> ReportTypeConfig): UpdateReport {
        // The builder runs immediately. Calling this again replaces the earlier config instead of
        // merging with it.
        this.type = ReportTypeConfigBuilder().let(builder)
        return this
    }

    /**
     * Parameters
     *
     * optional.
     *
     * Report generates data for parameters that have been chosen
     *
     * Multiple
     */
    public fun parameters(value: Set<ReportParameter>): UpdateReport {
        parameters = ReportValue.Parameters(value)
        return this
    }

    /**
     * Apply for
     *
     * optional.
     *
     * configuration of the targets the report is generated for
     */
    public fun applyFor(builder: ReportApplyForBuilder.() -> ApplyFor): UpdateReport {
        // Runs the builder now. A later call overwrites the previous targets.
        this.applyFor = ReportApplyForBuilder().let(builder)
        return this
    }

    /**
     * Report status
     *
     * status of the report
     *
     * is encoded to a int
     * Bool is encoded to 1 or 0
     */
    public fun reportStatus(value: Boolean): UpdateReport {
        reportStatus = ReportValue.ReportStatus(if (value) 1 else 0)
        return this
    }

    /**
     * Each field stays null until its setter is called, and buildBody skips null fields.
     */
    private var name: ReportValue.Name? = null
    private var description: ReportValue.Description? = null
    private var type: ReportTypeConfig? = null
    private var parameters: ReportValue.Parameters? = null
    private var applyFor: ApplyFor? = null
    private var reportStatus: ReportValue.ReportStatus? = null

    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "reports/$reportId",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json"),
        )

    /**
     * A fresh BodyValues is made on every call, so repeated build calls never carry values over,
     * and setters called between builds show up in the next body.
     */
    private fun buildBody(): String {
        val bodyValues = BodyValues()
        name?.let { bodyValues.put(it) }
        description?.let { bodyValues.put(it) }
        parameters?.let { bodyValues.put(it) }
        // The type and target configs are merged in with join, not stored as single values as the
        // other fields are.
        type?.let(bodyValues::join)
        applyFor?.let(bodyValues::join)
        reportStatus?.let { bodyValues.put(it) }
        return bodyValues.encodeToJsonString()
    }
}
