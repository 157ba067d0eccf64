/*
 * Builds the device-model filter, whose choices are loaded remotely, and reads back which models
 * the user picked. The builder pulls DeviceStatisticsService and PopUpController from Koin, wraps
 * the service in a value source, and hands it with a search-query holder to
 * DefaultRemoteFilterModel. The reader looks up the same key in a FilterStore, so the model and
 * the reader must share the file-private key.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetDeviceModelsFilterValues
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import org.koin.core.component.get

/**
 * File-private, so every filter file in this package can declare its own key without clashing.
 */
private const val key = "device_model"
fun RMSFilters.deviceModel(): RemoteFilterModel {
    val loader = SearchQueryHolder()
    val values: GetFilterValues = GetDeviceModelsFilterValues(get<DeviceStatisticsService>())
    val data = ParentData(key, "Device Model")
    // Gets a new ParentData that holds the same key and title as data.
    val filterLoader = FilterLoader(ParentData(data.key, data.title), values)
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
 * Returns the selected model strings as they are, or null when the store holds nothing under this
 * key.
 */
fun FilterStore.getSelectedDeviceModels(): List<String>? {
    return get(key)?.filterSelected()
}
