/*
 * Lists the DHCP options configured on a VPN hub by asking VPNDHCPService and converting each
 * service option into the feature's DHCPOption model. The socket result splits four ways. A
 * non-empty list is mapped and returned as Success, and an empty list becomes Empty. A pre-channel
 * permission failure becomes InsufficientPermissions with a message, and anything else becomes
 * Error.
 */
package com.renvozo.rms.composition.features.hub.usecase.configuration

import com.renvozo.features.vpnhubs.details.configuration.DHCPOption
import com.renvozo.features.vpnhubs.details.configuration.GetHubDHCPOptions
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.dhcp.VPNDHCPService
import com.renvozo.rms.services.vpn.dhcp.response.VPNDHCPOptionResponse
import com.renvozo.rms.services.vpn.dhcp.response.VPNDHCPOptionState
import com.renvozo.rms.services.vpn.dhcp.response.VPNDHCPOptionType
import com.renvozo.rms.services.vpn.dhcp.response.VPNDHCPOptionsResponse

class DefaultGetHubDHCPOptions(
    private val vpnDHCPService: VPNDHCPService,
) : GetHubDHCPOptions {

    override suspend operator fun invoke(hubId: Int): GetHubDHCPOptions.Response {
        // Emptiness is checked before mapping, so Success never carries an empty list. For
        // example, zero options from the hub yield Empty, while two yield a Success with two
        // models. A payload of the wrong class throws from the cast.
        return when (val result = vpnDHCPService.getVPNHubDHCPOptions(hubId)) {
            is RMSSocketResult.Success -> {
                (result.data as VPNDHCPOptionsResponse).options.let { dhcpOptions ->
                    if (dhcpOptions.isEmpty()) GetHubDHCPOptions.Response.Empty
                    else GetHubDHCPOptions.Response.Success(dhcpOptions.mapToDHCPModel())
                }
            }
            is RMSSocketResult.PreChannelError -> {
                when (result.error) {
                    is RMSSocketError.InsufficientPermissions ->
                        GetHubDHCPOptions.Response.InsufficientPermissions("You don't have permission to view VPN hub DHCP!")
                    else -> GetHubDHCPOptions.Response.Error
                }
            }
            else -> GetHubDHCPOptions.Response.Error
        }
    }

    /**
     * Maps each entry one-to-one in list order, copying the IP and translating state and type.
     * Both whens lack an else, so a new service enum value stops compilation here until it is
     * mapped.
     */
    private fun List<VPNDHCPOptionResponse>.mapToDHCPModel() = map { dhcpOption ->
        DHCPOption(
            ip = dhcpOption.ip,
            state = when (dhcpOption.state) {
                VPNDHCPOptionState.ACTIVE -> DHCPOption.State.ACTIVE
                VPNDHCPOptionState.DELETED_AFTER_RESTART -> DHCPOption.State.DELETED_AFTER_RESTART
                VPNDHCPOptionState.ACTIVE_AFTER_RESTART -> DHCPOption.State.ACTIVE_AFTER_RESTART
            },
            type = when (dhcpOption.type) {
                VPNDHCPOptionType.DNS -> DHCPOption.Type.DNS
                VPNDHCPOptionType.WINS -> DHCPOption.Type.WINS
            },
        )
    }
}
