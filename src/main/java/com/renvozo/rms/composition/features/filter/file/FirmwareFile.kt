/*
 * Builds the remotely searched firmware-file filter, optionally narrowed by device models, and
 * reads selected files back as integer ids. A FilterLoader receives the shared search query plus
 * FirmwareFilesCustomData. The store getter finds the selection through the same private key.
 */
package com.renvozo.rms.composition.features.filter.file

import com.renvozo.features.filtersnew.shared.FilterLoader
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.file.FirmwareFilesCustomData
import com.renvozo.rms.composition.features.filter.usecase.file.GetFirmwareFilesFilterValues
import org.koin.core.component.get

private const val key: String = "firmware_files"

/**
 * deviceModels defaults to empty and reaches the loader only through FirmwareFilesCustomData;
 * selectionType defaults to MULTIPLE, and initialValues defaults to none.
 */
internal fun RMSFilters.firmwareFiles(
    deviceModels: List<String> = emptyList(),
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = emptyList(),
): RemoteFilterModel {
    // One holder serves both the remote search type and the loader, and each built model gets its
    // own holder.
    val searchQuery = SearchQueryHolder()
    val getFilterValues = get<GetFirmwareFilesFilterValues>()
    val parentData = ParentData(
        key = key,
        title = "Firmware files",
    )

    // Unlike the backup files filter, this uses a non-paged DefaultRemoteFilterModel with a
    // FilterLoader.
    return DefaultRemoteFilterModel(
        key = parentData.key,
        selectionType = selectionType,
        title = "Firmware files",
        values = initialValues.map { it.toFilterValue(parentData) },
        searchType = FilterSearchType.Remote(searchQueryHolder = searchQuery),
        loader = FilterLoader(
            parentFilterData = parentData,
            getFilterValues = getFilterValues,
            searchQueryHolder = searchQuery,
            customData = FirmwareFilesCustomData(deviceModels = deviceModels),
        ),
        popUpController = get(),
    )
}

/**
 * String::toInt throws NumberFormatException on a non-numeric id, so ids stored under this key
 * must be integers.
 */
internal fun FilterStore.getSelectedFirmwareFiles(): List<Int>? = get(key)
    ?.filterSelected()
    ?.map(String::toInt)
