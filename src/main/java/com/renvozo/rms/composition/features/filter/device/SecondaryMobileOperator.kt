/*
 * Builds the secondary mobile operator filter, with values fetched by
 * GetSecondaryMobileOperatorsFilterValues, and reads the chosen operators back as strings. Its key
 * has a _secondary suffix, which keeps its stored model apart from the other keys in this package.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryMobileOperatorsFilterValues
import org.koin.core.component.get

private const val key = "mobile_operator_secondary"

internal fun RMSFilters.secondaryMobileOperator(): RemoteFilterModel {
    // A fresh holder is made on each call and passed to FilterSearchType.Local, so separate builds
    // do not share a query.
    val searchQueryHolder = SearchQueryHolder()
    return ParentData(
        key = key,
        title = "Mobile Operator (Secondary)"
    ).let { data ->
        DefaultRemoteFilterModel(
            key = data.key,
            title = data.title,
            loader = FilterLoader(
                parentFilterData = data,
                getFilterValues = get<GetSecondaryMobileOperatorsFilterValues>()
            ),
            searchType = FilterSearchType.Local(searchQueryHolder),
            popUpController = get<PopUpController>()
        )
    }
}

internal fun FilterStore.getSelectedSecondaryMobileOperators(): List<String>? {
    // Gives null if the store has no model under this key; otherwise it returns the selected ids
    // as filterSelected gives them.
    return get(key)?.let { model ->
        model.filterSelected()
    }
}
