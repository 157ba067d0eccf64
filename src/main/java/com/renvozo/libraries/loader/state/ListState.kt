package com.renvozo.libraries.loader.state

import com.renvozo.libraries.loader.Reason

/**
 * The state of a loaded list.
 *
 * @property Loading The first load is running.
 * @property Empty The load succeeded with no items.
 * @property Data The loaded items; [Data.total] is the server's count of all items, and
 * [Data.isFirstPage] tells whether [Data.data] holds only the first page.
 * @property Error The load failed for [Error.reason].
 */
sealed class ListState<out Item> {

    data object Loading : ListState<Nothing>()

    data object Empty : ListState<Nothing>()

    data class Data<Item>(
        val data: List<Item>,
        val total: Int,
        val isFirstPage: Boolean,
        val updateType: UpdateType,
    ) : ListState<Item>()

    data class Error(val reason: Reason) : ListState<Nothing>()

    /**
     * FETCH: the data came from a load; CHANGED_LOCALLY: an item was updated or removed in place.
     */
    enum class UpdateType {
        FETCH,
        CHANGED_LOCALLY
    }
}
