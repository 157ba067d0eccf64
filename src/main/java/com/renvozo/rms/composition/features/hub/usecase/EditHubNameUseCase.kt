/*
 * Renames a VPN hub through the VPN service and maps the service result to an edit-field response,
 * so the editor can show the new value, a field error or a general error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService

internal class EditHubNameUseCase(
    private val vpnService: VPNService
) : EditField {

    override suspend fun invoke(
        parentId: Int?,
        objectId: Int,
        newValue: String
    ): EditField.Response {
        // Only the first API error message becomes an input error. An API error with no errors or
        // no message falls back to a generic error, as does any result not matched above.
        return when (val result = vpnService.updateVPNHub(objectId) {
            name(newValue)
        }) {
            is RMSResult.Success -> EditField.Response.Success(newValue)
            is RMSResult.ApiError -> result.error.errors?.firstOrNull()?.message
                ?.let { EditField.Response.InputError(it) } ?: EditField.Response.Error()
            is RMSResult.InsufficientPermissions -> {
                EditField.Response.Error("You don't have permission to update VPN hubs!")
            }
            else -> EditField.Response.Error()
        }
    }
}
