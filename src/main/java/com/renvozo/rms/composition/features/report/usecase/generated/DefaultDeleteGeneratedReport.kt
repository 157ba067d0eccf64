/*
 * Deletes a generated report by id and reduces the service result to success or error. Only a
 * permission failure carries a message; any other failure gives an Error built without arguments.
 */
package com.renvozo.rms.composition.features.report.usecase.generated

import com.renvozo.rms.features.common.domain.usecase.report.DeleteGeneratedReport
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.report.generated.GeneratedReportService

class DefaultDeleteGeneratedReport(
    private val generatedReportService: GeneratedReportService
): DeleteGeneratedReport {
    override suspend fun invoke(id: Int): DeleteGeneratedReport.Response =
        when (generatedReportService.deleteGeneratedReport(id)){
            is RMSResult.Success -> DeleteGeneratedReport.Response.Success
            is RMSResult.InsufficientPermissions -> DeleteGeneratedReport.Response.Error("You don't have permission to perform this action!")
            else -> DeleteGeneratedReport.Response.Error()
        }
}
