/*
 * Loads one page of users of a single VPN hub, optionally narrowed by user type and search text,
 * and maps them to filter values for a paged filter list. The request is built from the hub id,
 * the type set, the query and the caller's offset and page size. The service result then becomes a
 * loading state: a non-empty page becomes data with the server total, an empty page becomes Empty,
 * a permission failure becomes an error with a message and any other outcome a plain error.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.GetPagedFilterValues
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers

class GetVPNHubClientsFilterValues(
    private val vpnUserService: VPNUserService,
    private val hubId: Int,
    private val types: Set<GetVPNHubsUsers.Type>? = GetVPNHubsUsers.Type.entries.toSet()
) : GetPagedFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        val result = vpnUserService.getVPNHubsUsers {
            hubIds(setOf(hubId))

            // A null set leaves the type filter unset
            types?.let { type(it) }

            // Search is added only for non-empty text; an empty query lists all matching users.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }

            page {
                this.offset = offset
                this.limit = size
            }
        }

        return when (result) {
            is RMSResult.Success -> {
                val hubUsers = result.data.data
                val values = hubUsers.map {
                    // Unlike the device list, no objectId is set here; names are trimmed and a
                    // null name becomes empty text.
                    FilterValue(
                        id = it.id.toString(),
                        parent = parent,
                        _name = it.name?.trim() ?: "",
                    )
                }
                // An empty page returns Empty, even when an earlier page had results.
                if (values.isEmpty()) return LoadingResult.Empty

                // The total comes from meta and falls back to 0 when it is missing.
                return LoadingResult.Data(values, result.data.meta?.total ?: 0)
            }

            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        "You don't have permission to view VPN hub users!"
                    )
                )
            }

            else -> LoadingResult.Error()
        }

    }
}
