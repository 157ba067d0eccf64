/*
 * Updates a VPN hub's tags through the VPN service and maps the returned RMSResult to an
 * UpdateHubTags response. Only the insufficient-permissions case gets a readable message, and
 * every other failure gives a bare Error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.vpnhubs.core.usecase.UpdateHubTags
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultUpdateHubTagsUseCase(
    private val vpnService: VPNService,
) : UpdateHubTags {
    override suspend fun invoke(
        hubId: Int,
        tagIds: List<Int>
    ): UpdateHubTags.Response {
        return when (
            vpnService.updateVPNHub(hubId) {
                // Converting to a set drops duplicate ids, so [3, 3, 5] is sent as {3, 5}.
                tagIds(tagIds.toSet())
            }
        ) {
            is RMSResult.Success -> UpdateHubTags.Response.Success
            is RMSResult.InsufficientPermissions -> UpdateHubTags.Response.Error("You don't have permission to update VPN hubs!")
            else -> UpdateHubTags.Response.Error()
        }
    }
}
