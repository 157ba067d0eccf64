/*
 * Marks the paged filter-value loader that supplies tag values for reports.
 */
package com.renvozo.rms.composition.features.filter.usecase.report

import com.renvozo.features.filtersnew.shared.GetPagedFilterValues

interface GetTagsFilterValuesForReport: GetPagedFilterValues
