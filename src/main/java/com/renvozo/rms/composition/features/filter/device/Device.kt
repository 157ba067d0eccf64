/*
 * Builds a paged device filter with remote search and reads the selected device ids back as
 * integers. The SearchQueryHolder created for each model goes both to the FilterPaginator and to
 * the remote search type, so the typed search text reaches the page requests. Unless a use case is
 * passed in, each page is fetched through GetDevicesFilterValues resolved from Koin. The online,
 * mqtt and mapper arguments are passed through unchanged.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetDevicesFilterValues
import org.koin.core.component.get

private val key: String = "device"

/**
 * initialValues become the values held before any page loads. The default mapper shows "-" for a
 * blank device name, so a name of "  " becomes "-".
 */
fun RMSFilters.device(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = emptyList(),
    useCase: GetPagedFilterValues? = null,
    online: Boolean? = null,
    mqtt: Boolean? = null,
    mapper: (FetchedDeviceFilterValue) -> FilterValue = {
        FilterValue(
            parent = it.parent,
            id = it.id,
            _name = it.name.ifBlank { "-" }
        )
    }
): RemoteFilterModel {
    val holder = SearchQueryHolder()
    val data = ParentData(key, "Device")
    return PagedRemoteFilterModel(
        values = initialValues.map {
            it.toFilterValue(data)
        },
        loader = FilterPaginator(
            parentFilterData = data,
            initialSize = 30,
            searchQueryHolder = holder,
            getPagedFilterValues = useCase ?: object : GetPagedFilterValues {
                // GetDevicesFilterValues is looked up each time this is invoked, not once when the
                // model is built.
                override suspend operator fun invoke(
                    parent: ParentData,
                    offset: Int,
                    size: Int,
                    query: String
                ) = this@device.get<GetDevicesFilterValues>()(
                    parent = parent,
                    offset = offset,
                    size = size,
                    query = query,
                    online = online,
                    mqtt = mqtt,
                    mapper = mapper
                )
            }
        ),
        searchType = FilterSearchType.Remote(holder),
        popUpController = get<PopUpController>(),
        key = data.key,
        title = data.title,
        selectionType = selectionType
    )
}

/**
 * Ids are parsed with toInt, so a non-numeric id throws NumberFormatException. A null from the
 * store lookup or from filterSelected comes back as null.
 */
fun FilterStore.getSelectedDevices(): List<Int>? =
    get(key)?.filterSelected()?.map { it.toInt() }
