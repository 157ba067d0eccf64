/*
 * Loads one page of clients attached to a VPN hub and maps each to a VPNClient. The request
 * combines the hub id, the client types currently selected in the filter store, an optional search
 * query and the paging values. The result becomes Empty, Data with the reported total, or an
 * Error. Missing permissions give an Error with its own message.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.vpnhubs.details.clients.VPNClient
import com.renvozo.features.vpnhubs.details.clients.usecase.GetVPNClients
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.composition.features.filter.vpn.getSelectedVPNHubClientTypes
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.response.VPNHubUserResponse

internal class DefaultGetVPNClients(
    private val vpnUserService: VPNUserService,
    private val filterStore: FilterStoreObservableCache,
) : GetVPNClients {

    override suspend fun invoke(
        hubId: Int,
        offset: Int,
        size: Int,
        query: String?,
    ): LoadingResult<VPNClient> {
        // The filter store is read once per call, so the type filter reflects the selection at the
        // moment of the request.
        val store = filterStore.get()
        return when (val clients = vpnUserService.getVPNHubsUsers {
            hubIds(setOf(hubId))
            // A null selection sends no type restriction, so clients of every type are listed.
            val types = store.getSelectedVPNHubClientTypes()
            if (types != null) {
                type(types.toSet())
            }

            if (!query.isNullOrEmpty()) {
                search { this.query = query }
            }

            page {
                this.offset = offset
                this.limit = size
            }
        }) {
            is RMSResult.Success -> {
                val data = clients.data
                // An empty page returns Empty rather than Data with zero items, whatever total the
                // meta reports.
                if (data.data.isEmpty()) {
                    return LoadingResult.Empty
                }

                val mapped = data.data.map { it.toDomain() }
                // Missing meta gives a total of 0.
                val total = data.meta?.total ?: 0
                LoadingResult.Data(mapped, total)
            }

            is RMSResult.InsufficientPermissions -> LoadingResult.Error(
                reason = Reason.InsufficientPermissions(message = "You don't have permission to view VPN hub users!"),
            )

            else -> LoadingResult.Error()
        }
    }

    private fun VPNHubUserResponse.toDomain() = VPNClient(
        _id = id,
        _objectId = objectId ?: 1,
        _name = name ?: "-",
        _ip = ip.let { if (it == "DHCP") VPNClient.IP.DHCP else VPNClient.IP.Static(it ?: "-") },
        _type = type.let {
            // This when is used as a value, so it must cover every response type, and a new
            // response type has to be mapped here before the code compiles.
            when (it) {
                VPNHubUserResponse.Type.DEVICE -> VPNClient.Type.DEVICE
                VPNHubUserResponse.Type.RMS_USER -> VPNClient.Type.RMS_USER
                VPNHubUserResponse.Type.CUSTOM_USER -> VPNClient.Type.CUSTOM_USER
            }
        },
        _enabled = enabled.value,
        _needsCertRegeneration = needsCertRegeneration.value,
    )

}
