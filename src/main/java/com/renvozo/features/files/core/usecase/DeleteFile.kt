/*
 * Suspending use case keyed by an Int file id, whose outcome callers match over a sealed Response.
 */
package com.renvozo.features.files.core.usecase

/**
 * Delete a file
 */
interface DeleteFile {
    suspend operator fun invoke(id: Int): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
        data class InsufficientPermissions(val message: String) : Response
    }
}
