/*
 * Deletes a device web UI access link by its id and reports the outcome through a callback as a
 * DeleteDeviceWebUILink result. The message from a completed response becomes the success text and
 * error responses keep their value. Unresolved responses and socket errors other than missing
 * permissions give an error with a null message.
 */
package com.renvozo.rms.composition.features.device.usecase.web_ui

import com.renvozo.features.device_web_ui.DeleteDeviceWebUILink
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultDeleteDeviceWebUILink(
    private val deviceAccessService: DeviceAccessService
) : DeleteDeviceWebUILink {

    /**
     * The id is sent as accessLinkId, so it names the link and not the device. Pending responses
     * are ignored, so onCompletion runs only for terminal responses or errors.
     */
    override suspend fun invoke(id: Int, onCompletion: (DeleteDeviceWebUILink.Result) -> Unit) {
        deviceAccessService.deleteDeviceAccessLink(
            accessLinkId = id,
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> onCompletion(
                        DeleteDeviceWebUILink.Result.Success(it.content.message)
                    )

                    is RMSSocketResponse.Error -> onCompletion(
                        DeleteDeviceWebUILink.Result.Error(it.value)
                    )

                    is RMSSocketResponse.Unresolved -> onCompletion(
                        DeleteDeviceWebUILink.Result.Error(null)
                    )

                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                onCompletion(
                    DeleteDeviceWebUILink.Result.Error(
                        when (it) {
                            is RMSSocketError.InsufficientPermissions -> {
                                "You don't have permission to perform this action!"
                            }
                            else -> null
                        }
                    )
                )
            }
        )
    }

}
