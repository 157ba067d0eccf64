/*
 * Builds the paged, remotely searched filter for mobile remote access entries and reads the
 * selected ids back from a filter store. The caller may pass its own page source; otherwise one is
 * taken from Koin. A single SearchQueryHolder links the search field to the FilterPaginator, and
 * the getter finds the model by the same private key.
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
import com.renvozo.rms.composition.features.filter.usecase.remote_access.GetPagedMobileRemoteAccessListFilterValues
import org.koin.core.component.get

/**
 * Shared by the factory and the getter below; a model stored under any other key is invisible to
 * getSelectedMobileRemoteAccessList.
 */
private val key: String = "mobile_remote_access"

fun RMSFilters.mobileRemoteAccess(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = listOf(),
    useCase: GetPagedFilterValues = get<GetPagedMobileRemoteAccessListFilterValues>()
): RemoteFilterModel {
    // This instance is given both to the paginator and to FilterSearchType.Remote, which ties the
    // typed query to the pages that get loaded.
    val searchQueryHolder = SearchQueryHolder()
    val parentData = ParentData(key, "Mobile Remote Access")
    // Loads 30 values per page from useCase.
    val paginator =
        FilterPaginator(parentData, 30, searchQueryHolder, getPagedFilterValues = useCase)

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

fun FilterStore.getSelectedMobileRemoteAccessList(): List<Int>? {
    // Gives null if no filter is stored under key; otherwise each selected value goes through
    // toInt.
    return get(key)?.filterSelected()?.map { it.toInt() }
}
