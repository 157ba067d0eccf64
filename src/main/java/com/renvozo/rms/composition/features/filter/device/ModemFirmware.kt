/*
 * Builds a remotely loaded modem firmware filter and reads back its selected values as plain
 * strings. The builder gets the value-loading use case and the pop-up controller from Koin. The
 * builder and the reader reach the model through the same private key.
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
import com.renvozo.rms.composition.features.filter.usecase.device.GetModemFirmwaresFilterValues
import org.koin.core.component.get

private const val key = "modem_firmware"

internal fun RMSFilters.modemFirmware(): RemoteFilterModel {
    // A new holder is made on each call and handed to the local search type, so each built model
    // keeps its own search text.
    val searchQueryHolder = SearchQueryHolder()
    return ParentData(
        key = key,
        title = "Modem Firmware"
    ).let { data ->
        DefaultRemoteFilterModel(
            key = data.key,
            title = data.title,
            loader = FilterLoader(
                parentFilterData = data,
                getFilterValues = get<GetModemFirmwaresFilterValues>()
            ),
            searchType = FilterSearchType.Local(searchQueryHolder),
            popUpController = get<PopUpController>()
        )
    }
}

internal fun FilterStore.getSelectedModemFirmwares(): List<String>? {
    // Returns whatever filterSelected gives, unchanged, or null when no model is stored under the
    // key.
    return get(key)?.let { model ->
        model.filterSelected()
    }
}
