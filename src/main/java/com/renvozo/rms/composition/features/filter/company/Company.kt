/*
 * Builds the company filter as a paged remote filter and reads its selection back from a
 * FilterStore. Both functions use the same key, so the lookup reads whatever filter is stored
 * under it. The filter's remote search type and its paginator are given one shared search query
 * holder.
 */
package com.renvozo.rms.composition.features.filter.company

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
import com.renvozo.rms.composition.features.filter.usecase.device.GetCompaniesFilterValues
import org.koin.core.component.get

/**
 * The filter's key and the store lookup in getSelectedCompanies both use this value, so it must
 * stay the same for both.
 */
private val key = "company"

fun RMSFilters.company(
    title: String = "Company",
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = emptyList(),
    useCase: GetPagedFilterValues? = null
): RemoteFilterModel {
    // This one holder goes to both the paginator and FilterSearchType.Remote, so both work from
    // the same search query.
    val searchQueryHolder = SearchQueryHolder()

    // A use case passed in by the caller replaces the GetCompaniesFilterValues resolved from Koin.
    val getFilterValues = useCase ?: get<GetCompaniesFilterValues>()
    val data = ParentData(
        key = key,
        title = title
    )
    val paginator = FilterPaginator(data, 30, searchQueryHolder, getPagedFilterValues = getFilterValues)

    return PagedRemoteFilterModel(
        key = data.key,
        selectionType = selectionType,
        title = title,
        values = initialValues.map { it.toFilterValue(data) },
        searchType = FilterSearchType.Remote(searchQueryHolder),
        loader = paginator,
        popUpController = get()
    )
}

fun FilterStore.getSelectedCompanies(): List<Int>? {
    // Returns null if nothing is stored under the key or if filterSelected returns null. Otherwise
    // each selected value is converted to Int with toInt.
    return this.get(key)?.filterSelected()?.map { it.toInt() }
}
