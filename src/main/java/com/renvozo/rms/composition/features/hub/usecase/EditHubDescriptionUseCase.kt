/*
 * Serves the generic edit-field contract for a hub description: it sends the new text to the VPN
 * service as an update of the hub with id objectId and maps the result to an EditField response.
 * The parentId argument is not used.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService

class EditHubDescriptionUseCase(private val vpnService: VPNService) : EditField {
    override suspend fun invoke(
        parentId: Int?,
        objectId: Int,
        newValue: String
    ): EditField.Response =
        when (
            val response = vpnService.updateVPNHub(objectId) {
                description(newValue)
            }
        ) {
            is RMSResult.Success -> EditField.Response.Success(newValue)
            is RMSResult.ApiError -> {
                // An API error becomes an InputError with the first reported message. If errors is
                // null or empty, or that message is null, a generic Error is returned instead.
                response.error.errors?.firstOrNull()?.message?.let {
                    EditField.Response.InputError(error = it)
                } ?: EditField.Response.Error()
            }
            is RMSResult.InsufficientPermissions -> EditField.Response.Error("You don't have permission to update VPN hubs!")
            else -> EditField.Response.Error()
        }
}
