/*
 * Paged filter-value source for parent choices during company creation.
 */
package com.renvozo.rms.composition.features.filter.usecase.company

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetParentCompaniesForCreationFilterValues : GetPagedFilterValues
