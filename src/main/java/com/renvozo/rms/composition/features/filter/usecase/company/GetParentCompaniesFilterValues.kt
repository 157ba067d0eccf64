/*
 * Paged filter-value source for parent companies, adding no members.
 */
package com.renvozo.rms.composition.features.filter.usecase.company

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetParentCompaniesFilterValues : GetPagedFilterValues
