/*
 * Loads FilterValue results for a parent and query, and customData defaults to a new object rather
 * than null.
 */
package com.renvozo.features.filtersnew.shared

import com.renvozo.libraries.loader.LoadingResult

interface GetFilterValues {
    suspend operator fun invoke(parent: ParentData, query: String, customData: Any? = Any()): LoadingResult<FilterValue>
}
