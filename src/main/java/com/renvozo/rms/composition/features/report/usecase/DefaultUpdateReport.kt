/*
 * Sends a report form to the report service as an update and turns the service result into one of
 * the update use case's responses. A builder lambda sets the name, description, type, applied-for
 * target and parameters in a single call. When the API returns an error, the code scans it for
 * field-specific messages so each one can be shown next to its input.
 */
package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.features.create_or_update_report.UpdateReport
import com.renvozo.rms.composition.features.report.mapper.appliedForToData
import com.renvozo.rms.composition.features.report.mapper.toData
import com.renvozo.rms.composition.features.report.mapper.typeToData
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.ReportService

class DefaultUpdateReport(
    private val reportService: ReportService
) : UpdateReport {

    override suspend fun invoke(id: Int, report: ReportForm): UpdateReport.Response {
        return when (val res = reportService.updateReport(id) {
            name(report.name)
            description(report.description)
            type { report.typeToData() }
            applyFor { report.appliedForToData() }
            // Each parameter is mapped and the results are collected into a set, so parameters
            // that map to equal values collapse into one.
            parameters(report.parameters.map { it.toData() }.toSet())
        }) {
            is RMSResult.Success -> UpdateReport.Response.Success
            is RMSResult.ApiError -> {
                // Each error entry whose source is name, description or parameters fills the
                // matching slot. If several entries share a source, the last one wins, and any
                // other source is ignored.
                var nameError: String? = null
                var descriptionError: String? = null
                var parametersError: String? = null

                res.error.errors?.forEach {
                    run {
                        if (it.source == "name") nameError = it.message
                        if (it.source == "description") descriptionError = it.message
                        if (it.source == "parameters") parametersError = it.message
                    }
                }

                // InputError is returned only when at least one field message was found. For
                // example, errors [name:"taken", foo:"x"] give InputError with only nameError set.
                // A missing errors list, or one with only unrelated sources, falls back to a
                // generic Error.
                return if (nameError != null || descriptionError != null || parametersError != null)
                    UpdateReport.Response.InputError(
                        nameError = nameError,
                        descriptionError = descriptionError,
                        parametersError = parametersError,
                    )
                else
                    UpdateReport.Response.Error()
            }
            is RMSResult.InsufficientPermissions -> UpdateReport.Response.InsufficientPermissions(
                message = "You don't have permission to update report templates!"
            )
            else -> UpdateReport.Response.Error()
        }

    }
}
