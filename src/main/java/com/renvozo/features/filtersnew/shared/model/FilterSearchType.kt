/*
 * Pairs a SearchQueryHolder with where search runs, either over the loaded list or on the server.
 * PagedRemoteFilterModel rejects the Local variant.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.libraries.loader.SearchQueryHolder

sealed class FilterSearchType(open val searchQueryHolder: SearchQueryHolder) {
    class Local(override val searchQueryHolder: SearchQueryHolder) : FilterSearchType(searchQueryHolder)
    class Remote(override val searchQueryHolder: SearchQueryHolder) : FilterSearchType(searchQueryHolder)
}
