/*
 * Declares a suspending use case that restarts a connection for a URL and reports the outcome to a
 * callback.
 */
package com.renvozo.rms.features.common.domain.usecase.connection_link

interface RestartConnection {
    suspend operator fun invoke(url: String, onCompletion: (Completion) -> Unit)

    sealed interface Completion {
        data object Success: Completion
        data class Error(val message: String? = null): Completion
        data class InsufficientPermissions(val message: String): Completion
    }
}
