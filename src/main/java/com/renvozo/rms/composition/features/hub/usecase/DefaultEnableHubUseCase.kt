/*
 * Enables a VPN hub over the socket and reports the outcome through the completion callback. A
 * Completed response gives Success, and an Error response gives a plain Error. An onError failure
 * gives Error, carrying a permission message only for InsufficientPermissions.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.builder.ToggleVPNHub

class DefaultEnableHubUseCase(
    private val vpnService: VPNService,
) : EnableHub {

    override suspend fun invoke(
        hubId: Int,
        durationInSeconds: Int?,
        completion: (EnableHub.Response) -> Unit,
    ) {
        // durationInSeconds goes into the Enable action unchanged, null included. Responses that
        // are neither Completed nor Error leave completion uncalled.
        vpnService.toggleVPNHubSocket(
            hubId = hubId,
            action = ToggleVPNHub.Action.Enable(durationInSeconds),
            onResponse = {
                if (it is RMSSocketResponse.Completed) {
                    completion(EnableHub.Response.Success)
                    return@toggleVPNHubSocket
                }

                if (it is RMSSocketResponse.Error) {
                    completion(EnableHub.Response.Error())
                    return@toggleVPNHubSocket
                }
            },
            onError = {
                val error = if (it is RMSSocketError.InsufficientPermissions) "You don't have permission to update VPN hubs!" else null
                completion(EnableHub.Response.Error(error))
            }
        )
    }
}
