/*
 * Loads one page of device-type users of a single VPN hub and turns them into filter values for a
 * paged filter list. The service request is built from the fixed hub id, the device type, an
 * optional search text and the caller's offset and page size. The call's result is then mapped to
 * a loading state: a non-empty page becomes data with the server total, an empty page becomes
 * Empty, a permission failure becomes an error with a message and any other outcome a plain error.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers

class GetHubDevicesForAddVPNDeviceFilterValues(
    private val hubId: Int,
    private val vpnUserService: VPNUserService
) : GetDevicesForAddVPNDevice {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        val result = vpnUserService.getVPNHubsUsers {
            hubIds(setOf(hubId))
            type(setOf(GetVPNHubsUsers.Type.DEVICE))
            // An empty query skips the search block, so every device of the hub can be listed.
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
                    // A missing objectId is sent as "1", and a null name becomes empty text; other
                    // names are trimmed, so " Router " shows as "Router".
                    FilterValue(
                        id = it.id.toString(),
                        objectId = (it.objectId ?: 1).toString(),
                        parent = parent,
                        _name = it.name?.trim() ?: "",
                    )
                }
                // An empty page, such as an offset past the last item, returns Empty instead of
                // data with a total.
                if (values.isEmpty()) return LoadingResult.Empty

                // Without meta the total falls back to 0.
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
