/*
 * Declares suspending deletion of a generated report by id, returning Success or Error.
 */
package com.renvozo.rms.features.common.domain.usecase.report

interface DeleteGeneratedReport {
    suspend operator fun invoke(id: Int): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
