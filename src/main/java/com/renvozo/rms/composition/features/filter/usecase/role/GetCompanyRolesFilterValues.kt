/*
 * Contract for loading role filter values for a single company id, returned as a LoadingResult
 * tied to the parent.
 */
package com.renvozo.rms.composition.features.filter.usecase.role

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult

interface GetCompanyRolesFilterValues {
    suspend operator fun invoke(
        parent: ParentData,
        companyId: Int
    ): LoadingResult<FilterValue>
}
