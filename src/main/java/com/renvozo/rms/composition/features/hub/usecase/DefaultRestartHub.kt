/*
 * Asks the VPN service to toggle a hub with the enable action over its socket, and reports the
 * outcome through the caller's completion callback. A Completed socket response maps to Success. A
 * socket Error response maps to Error without a message. A failure delivered through onError also
 * maps to Error, carrying a message only for missing permissions.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.RestartHub
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.builder.ToggleVPNHub

class DefaultRestartHub(
    private val vpnService: VPNService
) : RestartHub {
    override suspend fun invoke(
        hubId: Int,
        completion: (RestartHub.Response) -> Unit,
    ) {
        vpnService.toggleVPNHubSocket(
            hubId = hubId,
            action = ToggleVPNHub.Action.Enable(),
            onResponse = { response ->
                when (response) {
                    is RMSSocketResponse.Completed -> {
                        completion(RestartHub.Response.Success)
                        return@toggleVPNHubSocket
                    }
                    is RMSSocketResponse.Error -> {
                        completion(RestartHub.Response.Error())
                    }
                    else -> {}
                }
            },
            onError = { error ->
                val errorMessage = if (error is RMSSocketError.InsufficientPermissions) {
                    "You don't have permission to update VPN hubs!"
                } else {
                    // Every error type other than InsufficientPermissions yields a null message.
                    null
                }
                completion(RestartHub.Response.Error(errorMessage))
            },
        )
    }
}
