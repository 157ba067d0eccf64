package com.renvozo.libraries.loader

import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A generic class responsible for managing the state of fetched data that contain list of items.
 */
abstract class Loader<Item> {

    /**
     * Represents the current state of the fetched data. It's a [StateFlow] allowing the data subscribers to update accordingly.
     */
    val listState: StateFlow<ListState<Item>>
        get() = _listState.asStateFlow()

    /**
     * Represents the current state of refreshing.
     */
    val refreshState: StateFlow<RefreshState>
        get() = _refreshState.asStateFlow()

    /**
     * Internal property that stores the current state of the data set in the [StateFlow].
     */
    protected abstract val _listState: MutableStateFlow<ListState<Item>>

    /**
     * Internal property that stores the current refreshing state in the [MutableStateFlow].
     */
    protected abstract val _refreshState: MutableStateFlow<RefreshState>

    /**
     * Function intended for the initial loading of the data.
     */
    abstract suspend fun loadInitially()

    /**
     * Function intended for the refreshing of the data.
     */
    abstract suspend fun refresh()

    /**
     * Function responsible for the resetting of the data.
     */
    abstract fun reset()

    /**
     * Function responsible for the retrying of an erroneous data fetch.
     */
    abstract suspend fun retry()

    /**
     * Removes an [Item] from the currently loaded data set without performing a network call.
     *
     * @param item A list [Item].
     */
    fun onItemRemoved(item: Item) {
        // This should only be invoked when at least an empty data set has been loaded.
        val loadedData = (_listState.value as? ListState.Data<Item>) ?: return

        // List minus removes only the first element equal to item; the rest are kept.
        val newData = loadedData.data - item

        // Removing the last item switches to Empty instead of keeping Data with an empty list.
        if (newData.isEmpty()) {
            _listState.value = ListState.Empty
            return
        }

        // Total drops by exactly one per call, so a total of 20 becomes 19.
        _listState.value =
            loadedData.copy(
                data = newData,
                total = loadedData.total - 1,
                updateType = ListState.UpdateType.CHANGED_LOCALLY,
            )
    }

    /**
     * Updates an [Item] in the currently loaded data set without performing a network call.
     * Items are matched by their hash code.
     */
    fun onItemUpdated(item: Item) {
        // This should only be invoked when at least an empty data set has been loaded.
        val loadedData = (_listState.value as? ListState.Data<Item>) ?: return

        // Every element whose hash code matches is replaced, not just the first, while list size
        // and total stay unchanged.
        _listState.value =
            loadedData.copy(
                data = loadedData.data.map { listItem ->
                    if (listItem.hashCode() == item.hashCode()) item else listItem
                },
                updateType = ListState.UpdateType.CHANGED_LOCALLY,
            )
    }

    /**
     * Go through the set of loaded data and find the item that matches provided predicate.
     *
     * @param predicate A function that takes an [Item] as argument and returns a [Boolean] value that indicates whether the item is desired or not.
     */
    fun findItem(predicate: (Item) -> Boolean): Item? {
        // Returns null whenever no Data state is loaded, including Empty.
        val loadedData = (_listState.value as? ListState.Data<Item>) ?: return null
        return loadedData.data.find(predicate)
    }
}
