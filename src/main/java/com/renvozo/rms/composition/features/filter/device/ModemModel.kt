/*
 * Creates the modem model filter, which loads its values through a FilterLoader backed by
 * GetModemModelsFilterValues, and returns the selected models as strings. A PopUpController is
 * taken from Koin along with the use case. The private key must stay the same in both functions
 * for the reader to find what the builder registered.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemModelsFilterValues
import org.koin.core.component.get

private const val key = "modem_model"

internal fun RMSFilters.modemModel(): RemoteFilterModel {
    // Each call makes its own holder for the local search type.
    val searchQueryHolder = SearchQueryHolder()
    return ParentData(
        key = key,
        title = "Modem Model"
    ).let { data ->
        DefaultRemoteFilterModel(
            key = data.key,
            title = data.title,
            loader = FilterLoader(
                parentFilterData = data,
                getFilterValues = get<GetModemModelsFilterValues>()
            ),
            searchType = FilterSearchType.Local(searchQueryHolder),
            popUpController = get<PopUpController>()
        )
    }
}

internal fun FilterStore.getSelectedModemModels(): List<String>? {
    // Gives null when no model is stored under the key; otherwise it returns filterSelected's
    // result unchanged.
    return get(key)?.let { model ->
        model.filterSelected()
    }
}
