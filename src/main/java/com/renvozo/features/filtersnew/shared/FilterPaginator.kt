/*
 * Fetches filter values page by page through DefaultPaginator. Each request unwraps offset and
 * size via value. It passes them with the parent data and search query to getPagedFilterValues.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.libraries.loader.SearchQueryHolder
import com.renvozo.libraries.pagination.DefaultPaginator

class FilterPaginator(
    private val parentFilterData: ParentData,
    private val initialSize: Int,
    private val searchQueryHolder: SearchQueryHolder? = null,
    perPage: Int = initialSize,
    private val getPagedFilterValues: GetPagedFilterValues,
) : DefaultPaginator<FilterValue>(
    initialSize,
    perPage,
    { offset, size ->
        getPagedFilterValues.invoke(
            parentFilterData,
            offset.value,
            size.value,
            searchQueryHolder?.get().orEmpty(),
        )
    },
)
