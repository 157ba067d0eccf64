/*
 * Declares a suspendable unregistration of a list of device ids whose outcome arrives via the
 * callback; only the permission case guarantees a message.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface UnregisterDevices {
    suspend operator fun invoke(
        ids: List<Int>,
        onResponse: (Response) -> Unit,
    )

    sealed interface Response {
        data class Success(
            val message: String? = null,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response

        data class InsufficientPermissions(val message: String) : Response
    }
}
