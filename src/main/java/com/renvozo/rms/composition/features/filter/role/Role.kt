/*
 * Builds the role filter as a remote-search model on RMSFilters. It also reads the selected role
 * ids back from a FilterStore. Both functions use the same file-private key, so the filter this
 * builder creates is the entry that getSelectedRoles looks up in the store.
 */
package com.renvozo.rms.composition.features.filter.role

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.filterSelected
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.FilterSearchType
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.DefaultLoader
import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.role.GetRolesFilterValues
import org.koin.core.component.get

/**
 * Selection defaults to multiple. A new DefaultPopUpController is created whenever the caller
 * passes none, and the use case defaults to one resolved from Koin.
 */
fun RMSFilters.role(
    selectionType: FilterModel.SelectionType = FilterModel.SelectionType.MULTIPLE,
    initialValues: List<InitialFilterValue> = listOf(),
    popUpController: PopUpController = DefaultPopUpController(),
    useCase: GetRolesFilterValues = get()
): RemoteFilterModel {
    // The search type and the loader share this one holder, so the loader lambda queries the use
    // case with whatever text is currently in the remote search.
    val searchQueryHolder = SearchQueryHolder()
    val data = ParentData(key = key, title = "Role")
    return DefaultRemoteFilterModel(
        key = data.key,
        title = data.title,
        selectionType = selectionType,
        values = initialValues.map { it.toFilterValue(data) },
        searchType = FilterSearchType.Remote(searchQueryHolder),
        loader = DefaultLoader { useCase(data, searchQueryHolder.get()) },
        popUpController = popUpController
    )
}
/**
 * Returns null when the store has no entry under the role key. Otherwise each selected value is
 * converted with toInt.
 */
fun FilterStore.getSelectedRoles(): List<Int>? {
    return this[key]?.filterSelected()?.map { it.toInt() }
}
/**
 * This key is private to the file, so it does not clash with the key of the same name in Tag.kt.
 */
private val key = "role"
