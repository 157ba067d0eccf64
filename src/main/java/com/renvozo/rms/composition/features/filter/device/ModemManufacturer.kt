/*
 * Sets up the modem manufacturer filter, whose values come from GetModemManufacturersFilterValues
 * through a FilterLoader, and gives the selection back to callers as strings. Search over the
 * loaded values is local. The private key ties the builder's model to the reader's store lookup.
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterLoader
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemManufacturersFilterValues
import org.koin.core.component.get

private const val key = "modem_manufacturer"

internal fun RMSFilters.modemManufacturer(): RemoteFilterModel {
    // A fresh holder is made on every call, so search text is not shared between models built by
    // separate calls.
    val searchQueryHolder = SearchQueryHolder()
    return ParentData(
        key = key,
        title = "Modem Manufacturer"
    ).let { data ->
        DefaultRemoteFilterModel(
            key = data.key,
            title = data.title,
            loader = FilterLoader(
                parentFilterData = data,
                getFilterValues = get<GetModemManufacturersFilterValues>()
            ),
            searchType = FilterSearchType.Local(searchQueryHolder),
            popUpController = get<PopUpController>()
        )
    }
}

internal fun FilterStore.getSelectedModemManufacturers(): List<String>? {
    // No mapping is applied: the result is filterSelected's list as is, or null when the store has
    // no model for the key.
    return get(key)?.let { model ->
        model.filterSelected()
    }
}
