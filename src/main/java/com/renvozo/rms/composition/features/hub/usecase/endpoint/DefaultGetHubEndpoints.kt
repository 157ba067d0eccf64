package com.renvozo.rms.composition.features.hub.usecase.endpoint

import com.renvozo.features.vpnhubs.details.endpoints.GetHubEndpoints
import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.extensions.rmsFormat
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.route.VPNRouteService
import com.renvozo.rms.services.vpn.route.response.QuickVPNHubRouteResponse
import com.renvozo.utils.DateTimeFormatter

class DefaultGetHubEndpoints(
    private val vpnRouteService: VPNRouteService
) : GetHubEndpoints {
    private val formatter = DateTimeFormatter.shared
    private val format = DateTimeFormatter.rmsFormat

    override suspend operator fun invoke(hubId: Int, offset: Int, size: Int): LoadingResult<HubEndpoint> {
        return when (
            val result = vpnRouteService.getQuickVPNHubRoutes(hubId) {
                page {
                    this.offset = offset
                    this.limit = size
                }
            }
        ) {
            is RMSResult.Success -> with(result.data) {
                // An empty page gives Empty rather than Data with no items, including when offset
                // is past the end.
                if (data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // With no meta in the response, total falls back to 0.
                    LoadingResult.Data(
                        data = data.map { it.toDomain() },
                        total = meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    Reason.InsufficientPermissions("You don't have permission to view VPN hub routes!")
                )
            }

            else -> LoadingResult.Error()
        }
    }

    private fun QuickVPNHubRouteResponse.toDomain(): HubEndpoint {
        return HubEndpoint(
            _id = id,
            _name = HubEndpoint.Name(
                value = name.orEmpty()
            ),
            _ip = HubEndpoint.IP(
                value = ip.orEmpty(),
                link = ip?.let { "http://$it" }
            ),
            _createdAt = createdAt?.let { formatter.localTimezone(it, format) } ?: "-"
        )
    }
}
