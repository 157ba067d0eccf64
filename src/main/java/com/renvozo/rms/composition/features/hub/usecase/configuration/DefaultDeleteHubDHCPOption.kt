/*
 * Deletes one DHCP option from a VPN hub. It splits the feature-level option into its IP and a
 * service-level type, passes them to VPNDHCPService, and folds the socket result into a
 * DeleteHubDHCPOption response.
 */
package com.renvozo.rms.composition.features.hub.usecase.configuration

import com.renvozo.features.vpnhubs.details.configuration.DHCPOption
import com.renvozo.features.vpnhubs.details.configuration.DeleteHubDHCPOption
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.SimpleCompletedSocketResponse
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.dhcp.VPNDHCPService
import com.renvozo.rms.services.vpn.dhcp.value.DHCPOptionType

class DefaultDeleteHubDHCPOption(
    private val vpnDHCPService: VPNDHCPService,
) : DeleteHubDHCPOption {

    override suspend operator fun invoke(
        hubId: Int,
        option: DHCPOption,
    ): DeleteHubDHCPOption.Response {
        val ip = option.ip
        // This when has no else, so it must cover every DHCPOption.Type; a new type there stops
        // compilation until it is mapped to a DHCPOptionType.
        val type = when (option.type) {
            DHCPOption.Type.WINS -> DHCPOptionType.WINS
            DHCPOption.Type.DNS -> DHCPOptionType.DNS
        }

        // A Success payload is cast to SimpleCompletedSocketResponse and throws if it is anything
        // else. Only a pre-channel InsufficientPermissions failure gets a fixed message. Any
        // result matching no branch above gets an Error built with no argument.
        return when (val result = vpnDHCPService.deleteVPNHubDHCPOption(hubId, ip, type)) {
            is RMSSocketResult.Success -> DeleteHubDHCPOption.Response.Success((result.data as SimpleCompletedSocketResponse).message)
            is RMSSocketResult.PreChannelError -> DeleteHubDHCPOption.Response.Error(
                if (result.error is RMSSocketError.InsufficientPermissions) "You don't have permission to delete VPN hub DHCP!" else null
            )
            is RMSSocketResult.Error -> DeleteHubDHCPOption.Response.Error(result.error)
            else -> DeleteHubDHCPOption.Response.Error()
        }
    }
}
