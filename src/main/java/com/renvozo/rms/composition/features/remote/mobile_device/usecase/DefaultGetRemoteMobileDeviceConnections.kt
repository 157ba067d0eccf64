/*
 * Loads one page of mobile device connections, narrowed by the selected filters, and turns the
 * service reply into a LoadingResult. The invoke method reads the filter cache, builds the request
 * in the service's builder block, then maps success to Data or Empty, a permission denial to an
 * Error with a reason, and any other result to a plain Error.
 */
package com.renvozo.rms.composition.features.remote.mobile_device.usecase

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.list.GetRemoteMobileDeviceConnections
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.company.getSelectedCompanies
import com.renvozo.rms.composition.features.filter.tag.getSelectedTags
import com.renvozo.rms.composition.features.remote.mobile_device.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService
import com.renvozo.rms.services.mobileDevice.connection.response.MobileDeviceConnectionsDataListResponse

class DefaultGetRemoteMobileDeviceConnections(
    private val service: MobileDeviceConnectionService,
    private val filterStoreObservableCache: FilterStoreObservableCache,
) : GetRemoteMobileDeviceConnections {
    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<RemoteMobileDeviceConnection> {
        // Filters are read once, at call time, so each page uses the selection that is current
        // when it is requested.
        val filters = filterStoreObservableCache.get()
        val response =
            service.getAllMobileDeviceConnections {
                page {
                    this.offset = offset
                    this.limit = size
                }
                // An empty query adds no search clause at all, instead of searching for an empty
                // string.
                if (query.isNotEmpty()) {
                    search {
                        this.query = query
                    }
                }
                // Only enabled connections with WebRTC set are requested.
                disabled(false)
                webRTC(true)
                // A null selection adds no constraint; toSet drops duplicate ids.
                filters.getSelectedTags()?.let { tagIds(it.toSet()) }
                filters.getSelectedCompanies()?.let { companyIds(it.toSet()) }
            }
        return when (response) {
            is RMSResult.Success -> {
                // The cast assumes the success payload is the list response type and throws
                // otherwise.
                val data = response.data as MobileDeviceConnectionsDataListResponse
                // An empty page maps to Empty rather than to Data with no items.
                if (data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // Each item's mapper gets the fixed "WebRTC" label, and total falls back to 0
                    // when the reply has no meta.
                    LoadingResult.Data(
                        data = data.data.map { it.toDomain("WebRTC") },
                        total = data.meta?.total ?: 0,
                    )
                }
            }

            is RMSResult.InsufficientPermissions ->
                LoadingResult.Error(
                    Reason.InsufficientPermissions("You don't have permission to view remote mobile device connections!"),
                )

            else -> LoadingResult.Error()
        }
    }
}
