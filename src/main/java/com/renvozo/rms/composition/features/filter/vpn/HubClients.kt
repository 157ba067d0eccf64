/*
 * Builds a "Clients" filter for one VPN hub that searches on the server and loads results in
 * pages, and reads the chosen client ids back from a FilterStore. One SearchQueryHolder is shared
 * by the paginator and the remote search type, so the query typed by the user reaches the page
 * loads made through GetVPNHubClientsFilterValues. That loader is built with the hub id and type
 * set. Selected ids are kept as strings and parsed to Int on read.
 */
package com.renvozo.rms.composition.features.filter.vpn

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.PagedRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.vpn.GetVPNHubClientsFilterValues
import com.renvozo.rms.services.vpn.user.VPNUserService
import com.renvozo.rms.services.vpn.user.builder.GetVPNHubsUsers
import org.koin.core.component.get

private const val key = "vpn_hub_clients"

/**
 * types defaults to every GetVPNHubsUsers.Type entry, and is nullable. It is passed unchanged to
 * the values loader.
 */
fun RMSFilters.vpnHubClient(
    types: Set<GetVPNHubsUsers.Type>? = GetVPNHubsUsers.Type.entries.toSet(),
    hubId: Int,
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = emptyList()
): RemoteFilterModel {
    val searchHolder = SearchQueryHolder()

    val values = GetVPNHubClientsFilterValues(
        vpnUserService = get<VPNUserService>(),
        hubId = hubId,
        types = types
    )
    val parentData = ParentData(key = key, title = "Clients")
    val paginator = FilterPaginator(
        parentFilterData = parentData,
        initialSize = 30,
        searchQueryHolder = searchHolder,
        getPagedFilterValues = values
    )

    // The arguments are positional, so their order must match the PagedRemoteFilterModel
    // constructor. Initial values are bound to the same parent data as the paginator.
    return PagedRemoteFilterModel(
        parentData.key,
        selectionType,
        parentData.title,
        initialValues.map { it.toFilterValue(parentData) },
        FilterSearchType.Remote(searchHolder),
        paginator,
        get<PopUpController>()
    )
}

/**
 * Returns null when the key has no entry. An id that is not numeric makes toInt throw
 * NumberFormatException.
 */
fun FilterStore.getSelectedVPNHubClients(): List<Int>? =
    get(key)?.filterSelected()?.map { it.toInt() }
