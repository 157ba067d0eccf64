/*
 * Defines a single-method suspend contract that updates the report with the given id from a
 * ReportForm. Its sealed result separates success, per-field input errors, missing permission and
 * general failure.
 */
package com.renvozo.features.create_or_update_report

fun interface UpdateReport {
    suspend operator fun invoke(id: Int, report: ReportForm): Response

    sealed class Response {
        data object Success: Response()

        /**
         * A null field carries no message for that input.
         */
        data class InputError(
            val nameError: String?,
            val descriptionError: String?,
            val parametersError: String?
        ): Response()

        data class InsufficientPermissions(
            val message: String
        ): Response()

        data class Error(val message: String? = null): Response()
    }
}
