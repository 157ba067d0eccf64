/*
 * Builds the remote filter for secondary modem manufacturers and reads its selection back from a
 * FilterStore. The private key is the only link between the built model and the later store
 * lookup, so both must use it. Values come from a use case injected through Koin and are searched
 * locally.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.features.filtersnew.shared.FilterLoader
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemManufacturersFilterValues
import org.koin.core.component.get

private const val key: String = "modem_manufacturer_secondary"

internal fun RMSFilters.secondaryModemManufacturer(): RemoteFilterModel {
    // The holder goes only to the local search type; the loader here is not handed the query.
    val searchQuery = SearchQueryHolder()
    val parentData = ParentData(
        key = key,
        title = "Modem Manufacturer (Secondary)",
    )

    return DefaultRemoteFilterModel(
        key = parentData.key,
        title = parentData.title,
        searchType = FilterSearchType.Local(searchQuery),
        loader = FilterLoader(
            parentFilterData = parentData,
            getFilterValues = get<GetSecondaryModemManufacturersFilterValues>(),
        ),
        popUpController = get(),
    )
}

/**
 * Null when the store has no entry under the key; otherwise the selected ids, kept as strings.
 */
internal fun FilterStore.getSelectedSecondaryModemManufacturers(): List<String>? = get(key)
    ?.filterSelected()
