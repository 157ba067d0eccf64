/*
 * Builds a remotely searched, paged user filter and reads its selections back from a filter store.
 * One SearchQueryHolder is passed both to the search type and to the paginator, so both work with
 * the same query state. Dependencies are resolved from a Koin scope chosen at build time.
 */
package com.renvozo.rms.composition.features.filter

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.PagedRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.usecase.user.GetUsersFilterValues
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

private val key = "user"

@OptIn(KoinInternalApi::class)
fun RMSFilters.users(title: String = "Users"): RemoteFilterModel {
    // A new holder is made on each call, so every built filter keeps its own query.
    val loaderSearchQueryHolder = SearchQueryHolder()
    // Dependencies come from the component's own scope if it has one, otherwise from Koin's root scope
    return (this as KoinComponent).let {
        if (it is KoinScopeComponent) it.scope else it.getKoin().scopeRegistry.rootScope
    }.let {
        // with makes the chosen scope the receiver, so the get calls below resolve from that
        // scope.
        with(it) {
            PagedRemoteFilterModel(
                key = key,
                title = title,
                searchType = FilterSearchType.Remote(loaderSearchQueryHolder),
                loader = FilterPaginator(
                    parentFilterData = ParentData(key, title),
                    initialSize = 30,
                    searchQueryHolder = loaderSearchQueryHolder,
                    getPagedFilterValues = get<GetUsersFilterValues>()
                ),
                popUpController = get<PopUpController>()
            )
        }
    }
}

/**
 * Selected ids are parsed with toInt; a non-numeric id throws NumberFormatException.
 */
fun FilterStore.getSelectedUsers(): List<Int>? = get(key)?.filterSelected()?.map { it.toInt() }

/**
 * Takes the names of the selected values rather than their ids. An empty selection becomes null
 * instead of an empty list.
 */
fun FilterStore.getSelectedUsersEmails(): List<String>? = get(key)?.list?.filter { it.selected }?.map { it.name }?.takeIf { it.isNotEmpty() }
