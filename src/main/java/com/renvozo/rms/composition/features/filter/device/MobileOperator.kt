/*
 * Builds the mobile-operator filter, whose choices are fetched through DeviceStatisticsService,
 * and reads back the chosen operator strings. The builder resolves the service and PopUpController
 * from Koin, wraps the service in GetMobileOperatorsFilterValues, and gives
 * DefaultRemoteFilterModel a local search holder and a FilterLoader. The reader finds the
 * selections through the shared key "mobile_operator".
 */
package com.renvozo.rms.composition.features.filter.device

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterLoader
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.GetFilterValues
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.usecase.device.GetMobileOperatorsFilterValues
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import org.koin.core.component.get

private const val key = "mobile_operator"
fun RMSFilters.mobileOperator(): RemoteFilterModel {
    val loader = SearchQueryHolder()
    val values: GetFilterValues = GetMobileOperatorsFilterValues(get<DeviceStatisticsService>())
    val data = ParentData(key, "Mobile Operator")
    // The loader gets the same ParentData instance as the one whose key and title go to the model.
    val filterLoader = FilterLoader(data, values)
    val controller: PopUpController = get()
    return DefaultRemoteFilterModel(
        data.key,
        title = data.title,
        searchType = FilterSearchType.Local(loader),
        loader = filterLoader,
        popUpController = controller
    )
}

/**
 * Hands back the raw selected strings without mapping, or null when the store has no entry for
 * this key.
 */
fun FilterStore.getSelectedMobileOperators(): List<String>? {
    return get(key)?.filterSelected()
}
