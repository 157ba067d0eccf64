package com.renvozo.libraries.loader

import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Loads the whole list at once through [loaderCallback].
 */
open class DefaultLoader<Item>(
    private val loaderCallback: suspend () -> LoadingResult<Item>,
) : Loader<Item>() {

    override val _listState: MutableStateFlow<ListState<Item>> = MutableStateFlow(ListState.Loading)

    override val _refreshState: MutableStateFlow<RefreshState> = MutableStateFlow(RefreshState.Idle)

    override suspend fun loadInitially() {
        _listState.value = ListState.Loading
        _listState.value = loaderCallback().toListState()
    }

    /**
     * A failed refresh keeps the loaded list and reports the error through refreshState.
     */
    override suspend fun refresh() {
        _refreshState.value = RefreshState.Refreshing
        when (val result = loaderCallback()) {
            is LoadingResult.Error -> {
                _refreshState.value = RefreshState.Error(result.reason)
                return
            }
            else -> _listState.value = result.toListState()
        }
        _refreshState.value = RefreshState.Idle
    }

    override fun reset() {
        _listState.value = ListState.Loading
        _refreshState.value = RefreshState.Idle
    }

    override suspend fun retry() {
        loadInitially()
    }

    private fun LoadingResult<Item>.toListState(): ListState<Item> = when (this) {
        is LoadingResult.Data -> if (data.isEmpty()) {
            ListState.Empty
        } else {
            ListState.Data(data, total, isFirstPage = true, updateType = ListState.UpdateType.FETCH)
        }
        is LoadingResult.Empty -> ListState.Empty
        is LoadingResult.Error -> ListState.Error(reason)
    }
}
