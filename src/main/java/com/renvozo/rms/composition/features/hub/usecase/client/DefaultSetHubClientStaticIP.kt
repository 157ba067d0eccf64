/*
 * Assigns a fixed IP to a hub client by wrapping the given string in
 * UpdateVPNHubUserConfig.IPAddress.Static and sending it through
 * VPNUserService.updateVPNHubUserConfig. The socket result is then mapped onto
 * SetHubClientStaticIP.Response.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIP
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.UpdateVPNHubUserConfig

class DefaultSetHubClientStaticIP(private val vpnUserService: VPNUserService) :
    SetHubClientStaticIP {
    override suspend fun invoke(clientId: Int, ip: String): SetHubClientStaticIP.Response {
        // The ip string goes through exactly as given, with no format check at this point.
        val ipAddress = UpdateVPNHubUserConfig.IPAddress.Static(ip)

        val response = vpnUserService.updateVPNHubUserConfig(
            userId = clientId,
            ipAddress = ipAddress
        )

        return when (response) {
            is RMSSocketResult.Success -> SetHubClientStaticIP.Response.Success
            is RMSSocketResult.PreChannelError -> {
                if (response.error is RMSSocketError.InsufficientPermissions) {
                    SetHubClientStaticIP.Response.Error(message = "You don't have permission to perform this action!")
                } else {
                    SetHubClientStaticIP.Response.Error(message = null)
                }
            }

            is RMSSocketResult.Error -> SetHubClientStaticIP.Response.Error(response.error)

            else -> SetHubClientStaticIP.Response.Error()
        }
    }
}
