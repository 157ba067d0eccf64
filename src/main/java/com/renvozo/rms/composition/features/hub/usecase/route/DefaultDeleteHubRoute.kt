/*
 * Deletes one route from a VPN hub by passing the hub id, address, netmask and hub user id to the
 * VPN route service. It then turns the socket result into the feature's response: success, an
 * error with a permission message, or an error with no message.
 */
package com.renvozo.rms.composition.features.hub.usecase.route

import com.renvozo.features.vpnhubs.details.routes.DeleteHubRoute
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.route.VPNRouteService

class DefaultDeleteHubRoute(
    private val vpnRouteService: VPNRouteService,
) : DeleteHubRoute {

    override suspend fun invoke(
        hubId: Int,
        ipAddress: String,
        netmask: String,
        hubUserId: Int,
    ): DeleteHubRoute.Response {
        val result = vpnRouteService.deleteVPNHubRoute(hubId, ipAddress, netmask, hubUserId)
        return when (result) {
            is RMSSocketResult.PreChannelError -> {
                // Only an insufficient-permissions pre-channel error carries a user-facing
                // message. Other pre-channel errors pass a null message, while results that are
                // neither pre-channel errors nor Success use the error's default arguments.
                val message = if (result.error is RMSSocketError.InsufficientPermissions)
                    "You don't have permission to delete VPN hub routes!"
                else
                    null
                DeleteHubRoute.Response.Error(message)
            }
            is RMSSocketResult.Success -> DeleteHubRoute.Response.Success
            else -> DeleteHubRoute.Response.Error()
        }
    }
}
