/*
 * Suspending invokable contract that switches one id's auto-extend setting and reports Success or
 * Error through onResponse.
 */
package com.renvozo.features.manage_services.usecase

interface ToggleDeviceAutoExtend {
    suspend operator fun invoke(id: Int, enabled: Boolean, onResponse: (Response) -> Unit)

    sealed interface Response {
        data object Success: Response
        data class Error(val message: String? = null): Response
    }
}
