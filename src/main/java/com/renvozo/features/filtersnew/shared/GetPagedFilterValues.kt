/*
 * Loads one page of FilterValue results for a parent and query, where offset and size select the
 * page.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.libraries.loader.LoadingResult

interface GetPagedFilterValues {
    suspend operator fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue>
}
