/*
 * Declares a suspendable information update of one device id, with its outcome delivered through
 * the callback.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface UpdateDeviceInformation {
    suspend operator fun invoke(
        id: Int,
        onResponse: (Response) -> Unit,
    )

    sealed interface Response {
        data class Success(val message: String) : Response

        data class Pending(
            val message: String? = null,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response

        // Separates permission refusals from Error and always carries a message.
        data class InsufficientPermissions(val message: String) : Response
    }
}
