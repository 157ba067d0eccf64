/*
 * Mirrors the secondary manufacturer filter for secondary modem models: the same local search, the
 * same injected loader setup, and a store getter tied to the model by its private key.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemModelsFilterValues
import org.koin.core.component.get

private const val key: String = "modem_model_secondary"

/**
 * Each call creates a fresh SearchQueryHolder and ParentData, so models built by separate calls do
 * not share search state.
 */
internal fun RMSFilters.secondaryModemModel(): RemoteFilterModel {
    val searchQuery = SearchQueryHolder()
    val parentData = ParentData(
        key = key,
        title = "Modem Model (Secondary)",
    )

    return DefaultRemoteFilterModel(
        key = parentData.key,
        title = parentData.title,
        searchType = FilterSearchType.Local(searchQuery),
        loader = FilterLoader(
            parentFilterData = parentData,
            getFilterValues = get<GetSecondaryModemModelsFilterValues>(),
        ),
        popUpController = get(),
    )
}

/**
 * Must read the same key the model was built with, since get(key) is the only lookup; a missing
 * entry yields null rather than an empty list.
 */
internal fun FilterStore.getSelectedSecondaryModemModels(): List<String>? = get(key)
    ?.filterSelected()
