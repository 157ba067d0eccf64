/*
 * Disables a VPN hub over the socket and reports the outcome through a callback instead of a
 * return value. A Completed response gives Success, and an Error response gives a plain Error. An
 * onError failure gives Error, carrying a permission message only for InsufficientPermissions.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.builder.ToggleVPNHub

class DefaultDisableHubUseCase(
    private val vpnService: VPNService,
) : DisableHub {

    override suspend fun invoke(
        hubId: Int,
        completion: (DisableHub.Response) -> Unit
    ) {
        // Responses that are neither Completed nor Error leave completion uncalled.
        vpnService.toggleVPNHubSocket(
            hubId = hubId,
            action = ToggleVPNHub.Action.Disable,
            onResponse = {
                if (it is RMSSocketResponse.Completed) {
                    completion(DisableHub.Response.Success)
                    return@toggleVPNHubSocket
                }

                if (it is RMSSocketResponse.Error) {
                    completion(DisableHub.Response.Error())
                    return@toggleVPNHubSocket
                }
            },
            onError = {
                val error = if (it is RMSSocketError.InsufficientPermissions) "You don't have permission to update VPN hubs!" else null
                completion(DisableHub.Response.Error(error))
            }
        )
    }
}
