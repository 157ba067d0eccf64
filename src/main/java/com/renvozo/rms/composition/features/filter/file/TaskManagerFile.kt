/*
 * Builds a paged, remotely searched filter for task manager files and reads its selected ids back
 * from a filter store. One SearchQueryHolder is handed to both the paginator and the remote search
 * type, so search text typed into the filter reaches the page loader. The reader finds the filter
 * under the same private key the model is created with.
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
import com.renvozo.rms.composition.features.filter.usecase.file.GetTaskManagerFilesFilterValues
import org.koin.core.component.get

/**
 * Used as both the model key and the store lookup key, so the getter below only finds models built
 * by this factory.
 */
private val key: String = "task_manager_files"

fun RMSFilters.taskManagerFiles(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = listOf()
): RemoteFilterModel {
    // Resolved from Koin on each call rather than taken as a parameter, so callers cannot
    // substitute a different source here.
    val getFilterValues: GetTaskManagerFilesFilterValues = get()

    val searchQueryHolder = SearchQueryHolder()
    val parentData = ParentData(key, "Files")
    // Requests pages of 30 values through the use case, filtered by the query currently held in
    // searchQueryHolder.
    val paginator = FilterPaginator(parentData, 30, searchQueryHolder, getPagedFilterValues = getFilterValues)

    return PagedRemoteFilterModel(
        key = parentData.key,
        selectionType = selectionType,
        title = parentData.title,
        values = initialValues.map { it.toFilterValue(parentData) },
        searchType = FilterSearchType.Remote(searchQueryHolder),
        loader = paginator,
        popUpController = get()
    )
}

fun FilterStore.getSelectedTaskManagerFiles(): List<Int>? {
    // Returns null when the store has no filter under key; otherwise it converts each selected
    // value with toInt.
    return get(key)?.filterSelected()?.map { it.toInt() }
}
