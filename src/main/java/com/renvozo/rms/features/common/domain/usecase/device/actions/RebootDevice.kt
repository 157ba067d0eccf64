/*
 * Declares a suspendable reboot of one device id whose outcome arrives through the callback, not a
 * return value.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface RebootDevice {
    suspend operator fun invoke(
        id: Int,
        onResponse: (Response) -> Unit,
    )

    sealed interface Response {
        data class Success(val message: String) : Response

        // Unlike Success, Pending may carry no message.
        data class Pending(
            val message: String? = null,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response

        data class InsufficientPermissions(val message: String) : Response
    }
}
