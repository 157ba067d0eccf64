/*
 * Creates the paged remote access filter with server-side search and extracts its chosen ids from
 * a filter store. The factory shares one SearchQueryHolder between the FilterPaginator and the
 * remote search type, so queries drive page loads. The page source can be injected and otherwise
 * comes from Koin. The getter relies on the private key matching the model key.
 */
package com.renvozo.rms.composition.features.filter.remote_access

import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.GetPagedFilterValues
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
import com.renvozo.rms.composition.features.filter.usecase.remote_access.GetPagedRemoteAccessListFilterValues
import org.koin.core.component.get

/**
 * Both the model key and the lookup in getSelectedRemoteAccessList, so the two stay paired.
 */
private val key: String = "remote_access"

fun RMSFilters.remoteAccess(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = listOf(),
    useCase: GetPagedFilterValues = get<GetPagedRemoteAccessListFilterValues>()
): RemoteFilterModel {
    val searchQueryHolder = SearchQueryHolder()
    val parentData = ParentData(key, "Remote Access")
    // Pages hold 30 values each and are fetched through useCase with the current search query.
    val paginator = FilterPaginator(parentData, 30, searchQueryHolder, getPagedFilterValues = useCase)

    return PagedRemoteFilterModel(
        key = parentData.key,
        selectionType = selectionType,
        title = parentData.title,
        values = initialValues.map { it.toFilterValue(parentData) },
        searchType = FilterSearchType.Remote(searchQueryHolder),
        loader = paginator,
        popUpController = get()
    )
}

fun FilterStore.getSelectedRemoteAccessList(): List<Int>? {
    // Returns null when no filter is stored under key; otherwise it converts each selected value
    // with toInt.
    return get(key)?.filterSelected()?.map { it.toInt() }
}
