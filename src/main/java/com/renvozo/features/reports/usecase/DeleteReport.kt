/*
 * Deletes a report by id and returns success, an error with optional message, or insufficient
 * permissions.
 */
package com.renvozo.features.reports.usecase

interface DeleteReport {

    suspend operator fun invoke(id: Int): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
        data class InsufficientPermissions(val message: String) : Response
    }
}
