/*
 * Declares the paged filter-values contract used for company filter options.
 */
package com.renvozo.rms.composition.features.filter.usecase.device

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetCompaniesFilterValues : GetPagedFilterValues
