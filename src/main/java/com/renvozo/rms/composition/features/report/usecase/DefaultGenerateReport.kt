/*
 * Starts report generation for a template and passes each socket update from the report service to
 * the caller's onResponse as a GenerateReport response. invoke only forwards callbacks, so how
 * often onResponse runs depends on reportService.generateReport. Pending updates carry progress
 * text, and Completed carries the content message. Error and Unresolved updates, and failures
 * reported through onError, all become Error responses. Only an insufficient-permissions failure
 * gets a message.
 */
package com.renvozo.rms.composition.features.report.usecase

import com.renvozo.features.generated_report_details.GenerateReport
import com.renvozo.rms.services.report.ReportService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultGenerateReport(private val reportService: ReportService) : GenerateReport {
    override suspend fun invoke(
        reportTemplateId: Int,
        onResponse: (GenerateReport.Response) -> Unit
    ) {
        reportService.generateReport(
            reportId = reportTemplateId,
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        onResponse(
                            GenerateReport.Response.Completed(
                                response.content.message
                            )
                        )
                    }

                    is RMSSocketResponse.Pending -> {
                        onResponse(
                            GenerateReport.Response.Pending(
                                title = response.progress?.run { "$value $suffix" },
                                message = response.progress?.text ?: response.value ?: "",
                            )
                        )
                    }

                    is RMSSocketResponse.Error -> {
                        onResponse(
                            GenerateReport.Response.Error(
                                message = response.value,
                                type = GenerateReport.Response.Error.Type.GENERATION_NOT_POSSIBLE
                            )
                        )
                    }

                    is RMSSocketResponse.Unresolved -> {
                        // Unresolved updates produce an Error with only its default arguments, so
                        // no message is carried.
                        onResponse(GenerateReport.Response.Error())
                    }
                }
            },
            onError = {
                onResponse(
                    GenerateReport.Response.Error(
                        when (it) {
                            is RMSSocketError.InsufficientPermissions -> "You don't have permission to generate reports!"
                            else -> null
                        }
                    )
                )
            }
        )
    }
}
