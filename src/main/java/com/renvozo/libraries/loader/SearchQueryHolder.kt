package com.renvozo.libraries.loader

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current search query, so a loader reads the latest query on every load and a search
 * field can show it.
 */
class SearchQueryHolder {

    val query = MutableStateFlow("")

    fun get(): String = query.value

    fun setQuery(query: String) {
        this.query.value = query
    }
}
