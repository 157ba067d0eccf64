/*
 * Callback-based contract that switches a service on or off by id.
 */
package com.renvozo.features.manage_services.usecase

interface ToggleDeviceService {
    suspend operator fun invoke(id: Int, enabled: Boolean, onResponse: (Response) -> Unit)

    sealed interface Response {
        data object Success: Response
        // The message may be absent and defaults to null.
        data class Error(val message: String? = null): Response
    }
}
