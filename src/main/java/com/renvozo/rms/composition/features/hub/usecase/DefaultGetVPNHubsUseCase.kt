package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.features.vpnhubs.core.usecase.GetHubs
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.tag.getSelectedTags
import com.renvozo.rms.composition.features.filter.vpn.getSelectedVPNHubStatuses
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.VPNService
import com.renvozo.rms.services.vpn.builder.GetVPNHubs

class DefaultGetVPNHubsUseCase(
    private val vpnService: VPNService,
    private val filterStore: FilterStoreObservableCache
) : GetHubs {
    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
        type: HubsType
    ): LoadingResult<Hub> {

        // Filters are read once per call, so a selection changed while a request is running only
        // affects the next page load.
        val filters = filterStore.get()

        // This when has no else branch, so adding a HubsType value stops compilation here until
        // the new value is mapped.
        val apiType = when (type) {
            HubsType.HUBS -> GetVPNHubs.Type.VPN_HUB
            HubsType.QUICK_CONNECT -> GetVPNHubs.Type.QUICK_CONNECT
        }

        return when (
            val result = vpnService.getVPNHubs {
                page {
                    this.offset = offset
                    this.limit = size
                }

                // An empty query adds no search block at all, so the request then carries no text
                // filter.
                if (query.isNotEmpty()) {
                    search {
                        this.query = query
                    }
                }

                type(apiType)

                // A null selection leaves that filter out of the request. Each list is turned into
                // a set, so duplicate ids are sent only once.
                filters.getSelectedTags()?.let {
                    tagIds(it.toSet())
                }

                filters.getSelectedCompanies()?.let {
                    companyIds(it.toSet())
                }

                filters.getSelectedVPNHubStatuses()?.let {
                    status(it.toSet())
                }
            }
        ) {
            is RMSResult.Success -> {
                with(result.data) {
                    // This returns straight out of invoke: a page with no hubs counts as Empty
                    // whatever total the meta reports.
                    if (data.isEmpty()) {
                        return LoadingResult.Empty
                    }

                    // The total falls back to 0 when meta is missing.
                    LoadingResult.Data(
                        data = data.map { it.toDomain() },
                        total = meta?.total ?: 0
                    )
                }

            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                Reason.InsufficientPermissions(
                    message = "You don't have permission to view VPN hubs!"
                )
            )

            else -> LoadingResult.Error()
        }
    }
}
