/*
 * Creates a device firmware filter whose options come from DeviceStatisticsService through
 * GetDeviceFirmwaresFilterValues. A FilterLoader loads the options and search runs locally. The
 * selected firmware ids are returned without conversion.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetDeviceFirmwaresFilterValues
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import org.koin.core.component.get

private val key: String = "device_firmware"

fun RMSFilters.deviceFirmware(): RemoteFilterModel {
    val holder = SearchQueryHolder()
    // The use case is built eagerly here, and the service is resolved from Koin when the model is
    // constructed, not on each load.
    val filterValues = GetDeviceFirmwaresFilterValues(
        deviceStatisticsService = get<DeviceStatisticsService>()
    )
    val data = ParentData(key, "Device Firmware")
    // The loader gets its own ParentData instance that carries the same key and title as the
    // model.
    return DefaultRemoteFilterModel(
        key = data.key,
        title = data.title,
        loader = FilterLoader(
            getFilterValues = filterValues,
            parentFilterData = ParentData(data.key, data.title)
        ),
        searchType = FilterSearchType.Local(holder),
        popUpController = get<PopUpController>()
    )
}

/**
 * Ids are returned as raw strings without validation, so any id the loader produced passes
 * through.
 */
fun FilterStore.getSelectedDeviceFirmwares(): List<String>? =
    get(key)?.filterSelected()
