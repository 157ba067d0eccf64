/*
 * Declares a suspendable firmware update of one device from a firmware file id, reporting success,
 * pending or error through the callback.
 */
package com.renvozo.rms.features.common.domain.usecase.device.actions

interface UpdateDeviceFirmware {
    suspend operator fun invoke(
        deviceId: Int,
        firmwareFileId: Int,
        keepSettings: Boolean,
        onResponse: (Response) -> Unit,
    )

    sealed interface Response {
        data class Success(val message: String) : Response

        // Unlike Success, Pending may omit its message.
        data class Pending(
            val message: String? = null,
        ) : Response

        data class Error(
            val message: String? = null,
        ) : Response
    }
}
