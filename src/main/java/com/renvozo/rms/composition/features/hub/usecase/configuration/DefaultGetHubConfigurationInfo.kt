/*
 * Fetches a VPN hub's server IP and netmask through VPNService and turns the socket result into a
 * GetHubConfigurationInfo response for the configuration view.
 */
package com.renvozo.rms.composition.features.hub.usecase.configuration

import com.renvozo.features.vpnhubs.details.configuration.GetHubConfigurationInfo
import com.renvozo.features.vpnhubs.details.configuration.HubConfigurationInfo
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.response.VPNHubInformationResponse

class DefaultGetHubConfigurationInfo(
    private val vpnService: VPNService,
) : GetHubConfigurationInfo {

    override suspend operator fun invoke(hubId: Int): GetHubConfigurationInfo.Response {
        return when (val result = vpnService.getVPNHubInformationSocket(hubId)) {
            is RMSSocketResult.Success -> {
                (result.data as VPNHubInformationResponse).let {
                    // A null serverIP or serverNetmask becomes "-". A hub reporting an IP but no
                    // netmask still succeeds, with netmask "-". A payload that is not a
                    // VPNHubInformationResponse throws from the cast above.
                    GetHubConfigurationInfo.Response.Success(
                        HubConfigurationInfo(
                            ip = it.serverIP ?: "-",
                            netmask = it.serverNetmask ?: "-",
                        )
                    )
                }
            }
            is RMSSocketResult.PreChannelError -> {
                // Only a pre-channel InsufficientPermissions failure gets its own response with a
                // message. Every other pre-channel error, and any result not matched above,
                // collapses into the shared Error.
                when (result.error) {
                    is RMSSocketError.InsufficientPermissions -> GetHubConfigurationInfo.Response
                        .InsufficientPermissions("You don't have permission to view VPN hubs!")
                    else -> GetHubConfigurationInfo.Response.Error
                }
            }
            else -> GetHubConfigurationInfo.Response.Error
        }
    }
}
