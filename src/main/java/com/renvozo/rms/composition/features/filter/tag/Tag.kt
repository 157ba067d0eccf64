/*
 * Builds the tag filter as a paged remote-search model and reads the selected tag ids back from a
 * FilterStore. A FilterPaginator drives loading with an initial size of 30. It uses the supplied
 * paged use case, or a GetTagsFilterValues built over a TagService from Koin. The builder and the
 * reader share the file-private key.
 */
package com.renvozo.rms.composition.features.filter.tag

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.GetPagedFilterValues
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.PagedRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.tag.GetTagsFilterValues
import com.renvozo.rms.services.tag.TagService
import org.koin.core.component.get

/**
 * Unlike the role filter, neither the selection type nor the pop-up controller can be passed in.
 * The pop-up controller is always taken from Koin, and a null use case falls back to the tag
 * service.
 */
fun RMSFilters.tag(
    initialValues: List<InitialFilterValue> = listOf(),
    useCase: GetPagedFilterValues? = null,
): RemoteFilterModel {
    // The search type and the paginator share this holder, so each page request uses the current
    // search text.
    val searchQueryHolder = SearchQueryHolder()
    val data = ParentData(key = key, title = "Tag")
    return PagedRemoteFilterModel(
        key = data.key,
        title = data.title,
        values = initialValues.map { it.toFilterValue(data) },
        searchType = FilterSearchType.Remote(searchQueryHolder),
        loader = FilterPaginator(
            getPagedFilterValues = useCase ?: GetTagsFilterValues(get<TagService>()),
            parentFilterData = data,
            initialSize = 30,
            searchQueryHolder = searchQueryHolder
        ),
        popUpController = get<PopUpController>()
    )
}
/**
 * Returns null when the store has no entry under the tag key. Otherwise each selected value is
 * converted with toInt.
 */
fun FilterStore.getSelectedTags(): List<Int>? {
    return this[key]?.filterSelected()?.map { it.toInt() }
}
private val key = "tag"
