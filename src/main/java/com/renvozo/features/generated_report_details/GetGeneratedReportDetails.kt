/*
 * Declares a suspending lookup of report details by id, where callers get a list on success or an
 * optional message when there is no information or an error.
 */
package com.renvozo.features.generated_report_details

interface GetGeneratedReportDetails {

    suspend operator fun invoke(generatedReportId: Int) : Response

    sealed class Response {
        data class NoInformation(val message: String? = null) : Response()
        data class Success(val information: List<GeneratedReportDetails>) : Response()
        data class Error(val message: String? = null) : Response()
    }
}
