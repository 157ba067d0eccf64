package com.renvozo.libraries.pagination

import com.renvozo.libraries.loader.Loader
import com.renvozo.libraries.pagination.state.PaginatorState
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Loader] that loads its list page by page.
 */
abstract class Paginator<Item> : Loader<Item>() {

    /**
     * The state of loading the next page.
     */
    abstract val state: StateFlow<PaginatorState>

    /**
     * True once every item the server counts has been loaded.
     */
    abstract val endReached: StateFlow<Boolean>

    /**
     * Loads the page after the loaded items and appends it.
     */
    abstract suspend fun loadNextItems()
}
