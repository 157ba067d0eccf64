/*
 * Builds a paged, remotely searched filter of backup files and reads the selected ones back as
 * integer ids. One SearchQueryHolder is shared by the search type and the FilterPaginator. The
 * store getter uses the same private key as the model, so it reads whatever the store records
 * under that key.
 */
package com.renvozo.rms.composition.features.filter.file

import com.renvozo.features.filtersnew.shared.FilterPaginator
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.PagedRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.file.GetBackupFilesFilterValues
import org.koin.core.component.get

private const val key: String = "backup_files"

internal fun RMSFilters.backupFiles(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = emptyList(),
): RemoteFilterModel {
    // Resolved through Koin when the filter is built, before any values are loaded.
    val getFilterValues = get<GetBackupFilesFilterValues>()
    val searchQuery = SearchQueryHolder()
    val parentData = ParentData(
        key = key,
        title = "Backup files",
    )

    // Initial values are converted against parentData, so they point at the same parent the
    // paginator is given; selection defaults to MULTIPLE.
    return PagedRemoteFilterModel(
        key = parentData.key,
        title = parentData.title,
        searchType = FilterSearchType.Remote(searchQueryHolder = searchQuery),
        selectionType = selectionType,
        values = initialValues.map { it.toFilterValue(parentData) },
        loader = FilterPaginator(
            parentFilterData = parentData,
            initialSize = 30,
            searchQueryHolder = searchQuery,
            getPagedFilterValues = getFilterValues,
        ),
        popUpController = get(),
    )
}

/**
 * Ids are parsed with String::toInt, so "42" becomes 42, while a non-numeric id such as "abc"
 * throws NumberFormatException.
 */
internal fun FilterStore.getSelectedBackupFiles(): List<Int>? = get(key)
    ?.filterSelected()
    ?.map(String::toInt)
