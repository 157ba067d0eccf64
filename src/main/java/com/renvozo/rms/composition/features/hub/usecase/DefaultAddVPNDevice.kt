/*
 * Adds a VPN device by asking the route service to create a hub route for the given IP and
 * netmask, then turns the socket result into a success or error response.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.addvpndevice.AddVPNDevice
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.route.VPNRouteService

class DefaultAddVPNDevice(
    private val vpnRouteService: VPNRouteService,
) : AddVPNDevice {
    override suspend fun invoke(
        ip: String,
        netmask: String,
        hubId: Int,
        hubUserId: Int,
    ): AddVPNDevice.Response {
        return when (val result = vpnRouteService.createVPNHubRoute(hubId, ip, netmask, hubUserId)) {
            is RMSSocketResult.Success -> AddVPNDevice.Response.Success
            is RMSSocketResult.Error -> AddVPNDevice.Response.Error(result.error)
            is RMSSocketResult.PreChannelError -> {
                // Only a permission failure before the channel opens gets a readable message; any
                // other pre-channel error and any result type not listed give a default error.
                when (result.error) {
                    is RMSSocketError.InsufficientPermissions -> AddVPNDevice.Response.Error("You don't have permission to perform this action!")
                    else -> AddVPNDevice.Response.Error()
                }
            }

            else -> AddVPNDevice.Response.Error()
        }
    }
}
