/*
 * Loads a hub's routes through the VPN route service and turns the socket result into the
 * feature's response. A pre-channel permission failure becomes an InsufficientPermissions response
 * with a message, and any other failure becomes a generic error. A successful but empty route list
 * is reported as Empty rather than as an empty Success. Otherwise each route maps one to one onto
 * a HubRoute, keeping the service's order.
 */
package com.renvozo.rms.composition.features.hub.usecase.route

import com.renvozo.features.vpnhubs.details.routes.GetHubRoutes
import com.renvozo.features.vpnhubs.details.routes.HubRoute
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.route.VPNRouteService
import com.renvozo.rms.services.vpn.route.response.VPNHubRouteState

class DefaultGetHubRoutes(
    private val vpnRouteService: VPNRouteService,
) : GetHubRoutes {

    override suspend fun invoke(hubId: Int): GetHubRoutes.Response {
        val result = vpnRouteService.getVPNHubRoutesSocket(hubId)
        return when (result) {
            is RMSSocketResult.PreChannelError -> {
                if (result.error is RMSSocketError.InsufficientPermissions) {
                    GetHubRoutes.Response.InsufficientPermissions("You don't have permission to view VPN hub routes!")
                } else {
                    GetHubRoutes.Response.Error()
                }
            }
            is RMSSocketResult.Success -> {
                val routes = result.data.routes
                if (routes.isNotEmpty()) {
                    GetHubRoutes.Response.Success(
                        data = routes.map {
                            HubRoute(
                                ip = HubRoute.IP(
                                    value = it.ip ?: "-",
                                    link = if (it.ip != null) "http://${it.ip}" else null,
                                ),
                                netmask = it.netmask ?: "-",
                                state = when (it.state) {
                                    VPNHubRouteState.ACTIVE -> HubRoute.State.ACTIVE
                                    VPNHubRouteState.DELETED_AFTER_RESTART -> HubRoute.State.DELETED_AFTER_RESTART
                                    VPNHubRouteState.ACTIVE_AFTER_RESTART -> HubRoute.State.ACTIVE_AFTER_RESTART
                                    // A route that reports no state is shown as active rather than
                                    // being treated as unknown.
                                    null -> HubRoute.State.ACTIVE
                                },
                                client = it.via?.let { via ->
                                    HubRoute.Client(
                                        id = via,
                                        name = it.username ?: "-",
                                    )
                                }
                            )
                        }
                    )
                } else {
                    GetHubRoutes.Response.Empty
                }
            }
            else -> GetHubRoutes.Response.Error()
        }
    }
}
