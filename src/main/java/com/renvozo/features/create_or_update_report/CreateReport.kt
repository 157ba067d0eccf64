/*
 * Contract for submitting a ReportForm. The outcome is a sealed Response, so callers can handle
 * success, a general error, missing permissions and per-field input messages in one exhaustive
 * when.
 */
package com.renvozo.features.create_or_update_report

interface CreateReport {
    suspend operator fun invoke(report: ReportForm): Response

    sealed class Response {
        data object Success : Response()
        data class Error(val message: String? = null) : Response()
        data class InsufficientPermissions(val message: String) : Response()
        data class InputError(
            val nameError: String?,
            val descriptionError: String?,
            val parametersError: String?,
        ) : Response()
    }
}
