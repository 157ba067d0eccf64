/*
 * Turns one page of remote access configurations from the device access service into filter values
 * for a paged filter list. The request carries the offset and page size, and asks for every
 * Protocol entry. It adds a search query and an id sort only when a query is given. On success,
 * each configuration becomes a value with its id, a "#id" prefix and its name, or "-" when it has
 * none, and an empty page gives Empty. A permission denial gives an Error with a reason, and any
 * other result gives a plain Error.
 */
package com.renvozo.rms.composition.features.filter.usecase.remote_access

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.response.DeviceRemoteAccessConfigurationsDataListResponse

class DefaultGetPagedRemoteAccessListFilterValues(
    private val service: DeviceAccessService,
) : GetPagedRemoteAccessListFilterValues {
    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue> {
        val result = service.getAllRemoteAccessConfigurations {
            page {
                this.offset = offset
                limit = size
            }
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
                // The id sort is requested only together with a search, so a request without a
                // query asks for no sort.
                sort { id(true) }
            }
            protocols(Protocol.entries.toSet())
        }

        return when (result) {
            is RMSResult.Success<*> -> {
                val data = result.data as DeviceRemoteAccessConfigurationsDataListResponse
                if (data.data.isEmpty()) LoadingResult.Empty
                else {
                    // The total comes from the response meta, or is 0 when meta is absent.
                    LoadingResult.Data(
                        data = data.data.map {
                            FilterValue(
                                id = it.id.toString(),
                                parent = parent,
                                _prefix = "#${it.id}",
                                _name = it.name ?: "-",
                            )
                        },
                        total = data.meta?.total ?: 0,
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions("You don't have permission to view remote access!"),
                )
            }

            else -> {
                LoadingResult.Error()
            }
        }
    }
}
