/*
 * Enables or disables a report by id and returns success or an error.
 */
package com.renvozo.features.reports.usecase

interface ToggleReportStatus {

    suspend operator fun invoke(reportId: Int, enabled: Boolean): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
