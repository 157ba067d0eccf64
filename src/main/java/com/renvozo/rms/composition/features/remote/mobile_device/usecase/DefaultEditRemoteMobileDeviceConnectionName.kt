/*
 * Renames a remote mobile device connection by sending an update that sets its connection name. It
 * then translates the service result into an edit-field response for the editing UI.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService

internal class DefaultEditRemoteMobileDeviceConnectionName(
    private val service: MobileDeviceConnectionService,
) : EditRemoteMobileDeviceConnectionName {

    /**
     * An API error that carries at least one error message becomes an input error showing the
     * first message; without one it becomes a generic error. Success echoes newValue back, and
     * missing permissions give a fixed message.
     */
    override suspend operator fun invoke(
        parentId: Int?,
        objectId: Int,
        newValue: String,
    ): EditField.Response =
        when (
            val response = service.updateMobileDeviceConnection(
                id = objectId,
            ) {
                // The trailing lambda configures the update request, and only the connection name
                // is set here.
                connectionName(newValue)
            }
        ) {
            is RMSResult.ApiError -> response
                .error
                .errors
                ?.firstOrNull()
                ?.message
                ?.let { message ->
                    EditField.Response.InputError(error = message)
                }
                ?: EditField.Response.Error()

            is RMSResult.Success -> EditField.Response.Success(
                newValue = newValue,
            )

            is RMSResult.InsufficientPermissions -> EditField.Response.Error(
                message = "You don't have permission to update remote mobile devices!",
            )

            else -> EditField.Response.Error()
        }
}
