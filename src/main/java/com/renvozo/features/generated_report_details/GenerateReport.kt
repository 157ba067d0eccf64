/*
 * A suspending call reports its outcome through a callback as Completed, Pending or Error.
 * Completed carries the new generated report id. Error defaults to type ERROR, and
 * GENERATION_NOT_POSSIBLE marks a separate failure kind.
 */
package com.renvozo.features.generated_report_details

interface GenerateReport {
    suspend operator fun invoke(reportTemplateId : Int, onResponse: (Response) -> Unit)

    sealed class Response {
        data class Completed(val generatedReportId: Int) : Response()
        data class Pending(val title: String? = null, val message: String) : Response()
        data class Error(val message: String? = null, val type: Type = Type.ERROR) : Response() {
            enum class Type {
                ERROR,
                GENERATION_NOT_POSSIBLE
            }
        }
    }
}
