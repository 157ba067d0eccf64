package com.renvozo.rms.composition.features.hub.usecase.endpoint

import com.renvozo.features.editfield.EditField
import com.renvozo.features.editfield.EditField.Response
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.route.VPNRouteService

class EditHubEndpointNameUseCase(private val vpnRouteService: VPNRouteService) : EditField {
    override suspend operator fun invoke(parentId: Int?, objectId: Int, newValue: String): Response {
        // A null parentId falls back to 1.
        return when (val result = vpnRouteService.updateQuickVPNRoute(parentId ?: 1, objectId, newValue)) {
            is RMSResult.Success -> Response.Success(newValue)
            is RMSResult.ApiError -> {
                // Only the first API error message is surfaced, as an input error; with no or an
                // empty errors list or no message, a generic Error is returned.
                result.error.errors?.firstOrNull()?.message?.let {
                    Response.InputError(error = it)
                } ?: Response.Error()
            }

            is RMSResult.InsufficientPermissions -> {
                Response.Error(message = "You don't have permission to update VPN hub routes!")
            }

            else -> Response.Error()
        }
    }
}
