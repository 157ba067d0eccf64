/*
 * Defines the secondary modem firmware filter, a remote model whose values load through
 * GetSecondaryModemFirmwaresFilterValues, and a reader that returns the selected firmwares as
 * strings. It matches the primary firmware filter except for its key, title and use case, so the
 * two are stored and loaded separately.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetSecondaryModemFirmwaresFilterValues
import org.koin.core.component.get

/**
 * This key must differ from "modem_firmware" so that both firmware filters can be held in one
 * store at the same time.
 */
private const val key = "modem_firmware_secondary"

internal fun RMSFilters.secondaryModemFirmware(): RemoteFilterModel {
    val searchQueryHolder = SearchQueryHolder()
    return ParentData(
        key = key,
        title = "Modem Firmware (Secondary)"
    ).let { data ->
        DefaultRemoteFilterModel(
            key = data.key,
            title = data.title,
            loader = FilterLoader(
                parentFilterData = data,
                getFilterValues = get<GetSecondaryModemFirmwaresFilterValues>()
            ),
            searchType = FilterSearchType.Local(searchQueryHolder),
            popUpController = get<PopUpController>()
        )
    }
}

internal fun FilterStore.getSelectedSecondaryModemFirmwares(): List<String>? {
    // Gives null when nothing is stored under this key; the ids are returned without mapping.
    return get(key)?.let { model ->
        model.filterSelected()
    }
}
