/*
 * Loads filter values through DefaultLoader. Its loading lambda passes getFilterValues the parent
 * data, the current search query and customData. The query becomes an empty string when there is
 * no holder or it returns null.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.libraries.loader.DefaultLoader
import com.renvozo.libraries.loader.SearchQueryHolder

class FilterLoader(
    private val parentFilterData: ParentData,
    private val getFilterValues: GetFilterValues,
    private val searchQueryHolder: SearchQueryHolder? = null,
    private val customData: Any = Any(),
) : DefaultLoader<FilterValue>({
    getFilterValues.invoke(
        parentFilterData,
        searchQueryHolder?.get().orEmpty(),
        customData,
    )
})
