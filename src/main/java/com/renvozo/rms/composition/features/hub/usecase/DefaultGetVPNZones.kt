/*
 * Fetches the VPN zones from the VPN service and maps each one to a Zone. The coordinates are
 * converted to doubles, the visual name becomes the name and the raw name becomes the key. A
 * permissions failure becomes an error with a message, and every other non-success result becomes
 * a plain error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.newvpnhub.GetVPNZones
import com.renvozo.features.newvpnhub.GetVPNZones.Response
import com.renvozo.features.newvpnhub.Zone
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultGetVPNZones(
    private val vpnService: VPNService
): GetVPNZones {

    override suspend fun invoke(): GetVPNZones.Response {
        return when (val result = vpnService.getVPNHubZones()) {
            is RMSResult.Success -> {
                // An empty zone list still gives Content, with no zones, rather than an error.
                val locations = result.data.data.map {
                    Zone(
                        id = it.id,
                        latitude = it.latitude.toDouble(),
                        longitude = it.longitude.toDouble(),
                        name = it.visualName,
                        key = it.name
                    )
                }

                Response.Content(
                    zones = locations
                )
            }

            is RMSResult.InsufficientPermissions -> Response.Error(
                message = "You don't have permission to get VPN locations!"
            )

            else -> Response.Error()
        }
    }
}
