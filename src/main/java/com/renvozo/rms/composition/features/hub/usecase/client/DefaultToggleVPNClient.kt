/*
 * Enables or disables a VPN hub user by turning the requested Action into a boolean for
 * VPNUserService.toggleVPNHubUser, then maps the socket result onto ToggleVPNClient.Response.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.vpnhubs.details.clients.usecase.ToggleVPNClient
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService

class DefaultToggleVPNClient(
    private val vpnUserService: VPNUserService,
) : ToggleVPNClient {
    override suspend fun invoke(
        id: Int,
        action: ToggleVPNClient.Action
    ): ToggleVPNClient.Response {
        // Only ENABLE yields true; any other Action value sends enabled = false.
        val isEnabled = action == ToggleVPNClient.Action.ENABLE
        val response = vpnUserService.toggleVPNHubUser(
            userId = id,
            enabled = isEnabled
        )

        return when (response) {
            is RMSSocketResult.Success -> ToggleVPNClient.Response.Success
            is RMSSocketResult.PreChannelError -> {
                // InsufficientPermissions before the channel produces a user-facing message; other
                // pre-channel errors carry null, and any remaining result uses Error() defaults.
                if (response.error is RMSSocketError.InsufficientPermissions) {
                    ToggleVPNClient.Response.Error(message = "You don't have permission to perform this action!")
                } else {
                    ToggleVPNClient.Response.Error(message = null)
                }
            }
            else -> ToggleVPNClient.Response.Error()
        }
    }
}
