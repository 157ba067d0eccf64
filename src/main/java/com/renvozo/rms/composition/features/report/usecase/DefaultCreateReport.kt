/*
 * Sends a filled report form to the report service to create a report template, and turns the
 * service's result into a CreateReport response. A successful result becomes Success. A permission
 * failure becomes a fixed message. An API error is read for a duplicate-name code or for errors
 * tied to single form fields. Any other result becomes a generic Error.
 */
package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.create_or_update_report.CreateReport
import com.renvozo.features.create_or_update_report.CreateReport.Response
import com.renvozo.features.create_or_update_report.ReportForm
import com.renvozo.rms.composition.features.report.mapper.appliedForToData
import com.renvozo.rms.composition.features.report.mapper.toData
import com.renvozo.rms.composition.features.report.mapper.typeToData
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.ReportService

class DefaultCreateReport(private val reportService: ReportService) : CreateReport {
    override suspend fun invoke(report: ReportForm): Response {
        // with makes the service result the receiver, so when (this) can smart-cast it to each
        // RMSResult case.
        return with(
            reportService.createReport(
                name = report.name,
                type = { report.typeToData() },
                applyFor = { report.appliedForToData() },
                parameters = report.parameters.map { it.toData() }.toSet(),
                builder = {
                    description(report.description)
                }
            )
        ) {
            when (this) {
                is RMSResult.Success -> Response.Success

                is RMSResult.ApiError -> {
                    var nameError: String? = null
                    var descriptionError: String? = null
                    var parametersError: String? = null

                    error.errors?.forEach { err ->
                        when (err.code) {
                            "ALREADY_EXISTS" -> {
                                // This returns from invoke itself, because forEach is inline. The
                                // remaining errors are skipped, and field errors already collected
                                // are dropped.
                                return Response.Error(err.message)
                            }
                        }

                        // If several errors share a source, the last one's message wins. For
                        // example, two "name" errors leave only the second message in nameError.
                        if (err.source == "name") {
                            nameError = err.message
                        }

                        if (err.source == "description") {
                            descriptionError = err.message
                        }

                        if (err.source == "parameters") {
                            parametersError = err.message
                        }
                    }

                    // An ApiError with a null or empty errors list, or with errors from other
                    // sources only, falls through to the generic Error().
                    when (nameError != null || descriptionError != null || parametersError != null) {
                        true -> Response.InputError(
                            nameError = nameError,
                            descriptionError = descriptionError,
                            parametersError = parametersError
                        )

                        else -> Response.Error()
                    }
                }

                is RMSResult.InsufficientPermissions -> Response.InsufficientPermissions("You don't have permission to create report templates!")

                else -> Response.Error()
            }
        }
    }
}
