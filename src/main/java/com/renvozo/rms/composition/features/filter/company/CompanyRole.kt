/*
 * Builds the role filter for one company. It loads every value through a DefaultLoader callback
 * that captures companyId, so the filter is tied to that company. The key and title are fixed
 * literals, and initial values are mapped with the same ParentData.
 */
package com.renvozo.rms.composition.features.filter.company

import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.features.filtersnew.shared.model.DefaultRemoteFilterModel
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.libraries.loader.DefaultLoader
import com.renvozo.rms.composition.features.filter.InitialFilterValue
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.toFilterValue
import com.renvozo.rms.composition.features.filter.usecase.role.GetCompanyRolesFilterValues
import org.koin.core.component.get

internal fun RMSFilters.companyRoles(
    companyId: Int,
    initialValues: List<InitialFilterValue>,
    selectionType: FilterModel.SelectionType,
): RemoteFilterModel {
    val getFilterValues = get<GetCompanyRolesFilterValues>()
    // This key is a literal, so any lookup of the role selection in a store must repeat
    // "company_roles" exactly.
    val data = ParentData(
        key = "company_roles",
        title = "Role"
    )

    return DefaultRemoteFilterModel(
        key = data.key,
        selectionType = selectionType,
        title = data.title,
        values = initialValues.map { it.toFilterValue(data) },
        loader = DefaultLoader(
            loaderCallback = { getFilterValues.invoke(data, companyId) },
        ),
        popUpController = get()
    )
}
