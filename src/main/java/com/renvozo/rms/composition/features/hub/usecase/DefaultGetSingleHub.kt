/*
 * Looks up a single VPN hub by id through the hub list call filtered to that id, and maps the
 * first returned record to the domain model. An empty list returns Error from inside the when
 * through a non-local return. A permission failure becomes Error with a message, and any other
 * result becomes a plain Error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.GetSingleHub
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultGetSingleHub(
    private val vpnService: VPNService
) : GetSingleHub {

    override suspend fun invoke(id: Int): GetSingleHub.Response {
        return vpnService.getVPNHubs {
            ids(setOf(id))
        }.let { result ->
            when(result) {
                is RMSResult.Success -> {
                    GetSingleHub.Response.Success(
                        hub = result.data.data.firstOrNull()?.toDomain()
                            ?: return GetSingleHub.Response.Error()
                    )
                }
                is RMSResult.InsufficientPermissions -> {
                    GetSingleHub.Response.Error("You don't have permission to view VPN hubs!")
                }
                else -> GetSingleHub.Response.Error()
            }
        }
    }
}
