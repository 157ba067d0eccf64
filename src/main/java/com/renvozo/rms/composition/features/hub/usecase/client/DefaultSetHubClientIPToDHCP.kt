/*
 * Switches a hub client's address to DHCP by sending UpdateVPNHubUserConfig.IPAddress.DHCP through
 * VPNUserService.updateVPNHubUserConfig, then maps the socket result onto
 * SetHubClientIPToDHCP.Response.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.vpnhubs.details.clients.usecase.SetHubClientIPToDHCP
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.UpdateVPNHubUserConfig

class DefaultSetHubClientIPToDHCP(
    private val vpnUserService: VPNUserService
): SetHubClientIPToDHCP {
    override suspend fun invoke(clientId: Int): SetHubClientIPToDHCP.Response {
        // DHCP is used as a bare value with no address argument, so only the client id changes
        // between calls.
        val ipAddress = UpdateVPNHubUserConfig.IPAddress.DHCP

        val response = vpnUserService.updateVPNHubUserConfig(
            userId = clientId,
            ipAddress = ipAddress
        )

        return when (response) {
            is RMSSocketResult.Success -> SetHubClientIPToDHCP.Response.Success
            is RMSSocketResult.PreChannelError -> {
                // A permissions failure raised before the channel gets a readable message; other
                // PreChannelErrors pass an explicit null message, and every remaining non-success
                // result uses Error() defaults.
                if (response.error is RMSSocketError.InsufficientPermissions) {
                    SetHubClientIPToDHCP.Response.Error(message = "You don't have permission to perform this action!")
                } else {
                    SetHubClientIPToDHCP.Response.Error(message = null)
                }
            }
            else -> SetHubClientIPToDHCP.Response.Error()
        }
    }
}
