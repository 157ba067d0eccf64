/*
 * Loads one page of mobile device remote access connections for a paged filter and turns each
 * connection into a filter value, prefixed with its id. Paging is always set. Search and sorting
 * are added only for a non-empty query. The result becomes Empty, Data with the server's total, a
 * permission Error with a message, or a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.remote_access

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService

internal class DefaultGetPagedMobileRemoteAccessListFilterValues(
    private val service: MobileDeviceConnectionService,
) : GetPagedMobileRemoteAccessListFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        return when (val response = service.getAllMobileDeviceConnections {
            page {
                this.offset = offset
                this.limit = size
            }
            if (query.isNotEmpty()) {
                search { this.query = query }
                // Sorting by id is requested only together with a search, so an unfiltered list
                // keeps the service's own order.
                sort { id(true) }
            }
        }) {
            is RMSResult.Success -> {
                val data = response.data
                // Emptiness is checked before mapping, so an empty page returns Empty and not Data
                // with a zero-length list.
                if (data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    val values = data.data.map { connection ->
                        FilterValue(
                            id = connection.id.toString(),
                            parent = parent,
                            _prefix = "#${connection.id}",
                            _name = connection.name ?: "-",
                        )
                    }

                    // A missing meta block or total reports 0.
                    LoadingResult.Data(values, total = data.meta?.total ?: 0)
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to view remote mobile device connections!"
                    )
                )
            }

            else -> {
                LoadingResult.Error()
            }
        }
    }
}
