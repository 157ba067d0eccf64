/*
 * Contract for loading one company's data-pack filter values, attached to the given parent filter,
 * as a single LoadingResult.
 */
package com.renvozo.rms.composition.features.filter.usecase

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult

interface GetCompanyDataPacksFilterValues {
    suspend operator fun invoke(parent: ParentData, companyId: Int): LoadingResult<FilterValue>
}
