package com.renvozo.rms.composition.navigation.flow.report.generated.list

import com.renvozo.features.generatedreports.GeneratedReport
import com.renvozo.features.generatedreports.GetGeneratedReports
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.generated.GeneratedReportService
import com.renvozo.rms.services.report.generated.response.GeneratedReportResponse
import com.renvozo.utils.DateTimeFormatter

internal class DefaultGetGeneratedReports(
    private val generatedReportService: GeneratedReportService,
) : GetGeneratedReports {

    override suspend operator fun invoke(
        templateId: Int,
        offset: Int,
        size: Int,
    ): LoadingResult<GeneratedReport> {
        return when (
            val result = generatedReportService.getAllGeneratedReports {
                // The caller's offset is passed through unchanged and size becomes the limit, so
                // offset 20 and size 10 asks for items 20 to 29.
                page {
                    this.offset = offset
                    this.limit = size
                }

                reportTemplateIds(setOf(templateId))
            }
        ) {
            is RMSResult.Success -> {
                val data = result.data.data

                // An empty page returns Empty even if the metadata reports a nonzero total.
                if (data.isEmpty()) return LoadingResult.Empty

                // The total falls back to 0 when the response has no metadata.
                return LoadingResult.Data(
                    data = data.map { it.toDomain() },
                    total = result.data.meta?.total ?: 0,
                )
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    Reason.InsufficientPermissions("You don't have permission to view reports!"),
                )
            }

            else -> LoadingResult.Error()
        }
    }

    private fun GeneratedReportResponse.toDomain(): GeneratedReport {
        // The createdAt value is parsed with rmsFormat and converted to the local timezone.
        val createdDate = DateTimeFormatter.shared
            .localTimezone(createdAt, DateTimeFormatter.rmsFormat)

        // The name is the id with a hash prefix, e.g. id 42 becomes "#42".
        return GeneratedReport(
            id = id,
            name = "#$id",
            createdAt = createdDate,
        )
    }
}
