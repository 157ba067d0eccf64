/*
 * Loads one page of remote access configurations. It reads the current filter selection from the
 * filter store and builds a service request from paging, search text, device IDs and the selected
 * protocols, tags and companies. It then turns the service result into a LoadingResult of domain
 * objects.
 */
package com.renvozo.rms.composition.features.remote.access.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.features.remote.access.list.GetRemoteAccessList
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.getSelectedProtocols
import com.renvozo.rms.composition.features.filter.tag.getSelectedTags
import com.renvozo.rms.composition.features.remote.access.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.DeviceAccessService

internal class DefaultGetRemoteAccessList(
    private val service: DeviceAccessService,
    private val filterStore: FilterStoreObservableCache,
) : GetRemoteAccessList {
    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
        deviceIds: List<Int>
    ): LoadingResult<RemoteAccess> {
        // All three selections are read from this single store value.
        val store = filterStore.get()
        val selectedTags = store.getSelectedTags()
        // No selected protocols means all protocols
        val selectedProtocols = store.getSelectedProtocols()
            ?.takeIf { it.isNotEmpty() }
            ?.toSet()
            ?: Protocol.entries.toSet()
        val selectedCompanies = store.getSelectedCompanies()
        return when (val response = service.getAllRemoteAccessConfigurations {
            page {
                this.offset = offset
                limit = size
            }
            // An empty query or an empty device list adds no criterion, so it does not restrict
            // the results.
            if (query.isNotEmpty()) {
                search { this.query = query }
            }
            if (deviceIds.isNotEmpty()) {
                deviceIds(deviceIds.toSet())
            }
            protocols(selectedProtocols)
            // Unlike protocols, a null tag or company selection leaves the criterion out. An empty
            // list that is not null is still sent, as an empty set.
            selectedTags?.let { tagIds(it.toSet()) }
            selectedCompanies?.let { companyIds(it.toSet()) }
        }) {
            is RMSResult.Success -> {
                // An empty page gives Empty even when meta reports a nonzero total, for example
                // when the offset is past the last item. A missing meta gives a total of 0.
                if (response.data.data.isEmpty()) LoadingResult.Empty
                else LoadingResult.Data(
                    data = response.data.data.map { it.toDomain() },
                    total = response.data.meta?.total ?: 0
                )
            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view remote access!"))
            else -> {
                // Any other result becomes a generic error that carries no reason.
                LoadingResult.Error()
            }
        }
    }
}
