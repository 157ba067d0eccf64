/*
 * The same contract shape for monitoring: invoke takes an id and a flag, and answers through the
 * callback.
 */
package com.renvozo.features.manage_services.usecase

interface ToggleDeviceMonitoring {
    suspend operator fun invoke(id: Int, enabled: Boolean, onResponse: (Response) -> Unit)

    sealed interface Response {
        data object Success: Response
        data class Error(val message: String? = null): Response
    }
}
