package com.renvozo.libraries.pagination

import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.state.ListState
import com.renvozo.libraries.loader.state.RefreshState
import com.renvozo.libraries.pagination.state.PaginatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Loads the first [initialPage] items, then [pageSize] items per next page, each through
 * [onLoadPage] with the offset of the first wanted item.
 */
open class DefaultPaginator<Item>(
    private val initialPage: Int,
    private val pageSize: Int,
    private val onLoadPage: suspend (Offset, Size) -> LoadingResult<Item>,
) : Paginator<Item>() {

    override val _listState: MutableStateFlow<ListState<Item>> = MutableStateFlow(ListState.Loading)

    override val _refreshState: MutableStateFlow<RefreshState> = MutableStateFlow(RefreshState.Idle)

    private val _state = MutableStateFlow<PaginatorState>(PaginatorState.Idle)
    override val state: StateFlow<PaginatorState>
        get() = _state.asStateFlow()

    private val _endReached = MutableStateFlow(false)
    override val endReached: StateFlow<Boolean>
        get() = _endReached.asStateFlow()

    override suspend fun loadInitially() {
        _listState.value = ListState.Loading
        _state.value = PaginatorState.Idle
        _endReached.value = false
        when (val result = onLoadPage(Offset(0), Size(initialPage))) {
            is LoadingResult.Error -> _listState.value = ListState.Error(result.reason)
            else -> setFirstPage(result)
        }
    }

    /**
     * A failed refresh keeps the loaded list and reports the error through refreshState.
     */
    override suspend fun refresh() {
        _refreshState.value = RefreshState.Refreshing
        when (val result = onLoadPage(Offset(0), Size(initialPage))) {
            is LoadingResult.Error -> {
                _refreshState.value = RefreshState.Error(result.reason)
                return
            }
            else -> {
                _state.value = PaginatorState.Idle
                setFirstPage(result)
            }
        }
        _refreshState.value = RefreshState.Idle
    }

    /**
     * Does nothing until a non-empty first page is loaded, once the end is reached, or while a
     * page is loading.
     */
    override suspend fun loadNextItems() {
        val loadedData = _listState.value as? ListState.Data<Item> ?: return
        if (_endReached.value || _state.value == PaginatorState.Loading) return

        _state.value = PaginatorState.Loading
        val result = onLoadPage(Offset(loadedData.data.size), Size(pageSize))
        // A reset or a new first page while this page loaded set the state back to Idle: the
        // page no longer follows the list, so it is dropped.
        if (_state.value != PaginatorState.Loading) return
        when (result) {
            is LoadingResult.Data -> {
                // The list may have changed while the page was loading.
                val current = _listState.value as? ListState.Data<Item> ?: loadedData
                val data = current.data + result.data
                _listState.value = ListState.Data(
                    data = data,
                    total = result.total,
                    isFirstPage = false,
                    updateType = ListState.UpdateType.FETCH,
                )
                _endReached.value = result.data.isEmpty() || data.size >= result.total
                _state.value = PaginatorState.Idle
            }
            is LoadingResult.Empty -> {
                _endReached.value = true
                _state.value = PaginatorState.Idle
            }
            is LoadingResult.Error -> _state.value = PaginatorState.Error
        }
    }

    override fun reset() {
        _listState.value = ListState.Loading
        _refreshState.value = RefreshState.Idle
        _state.value = PaginatorState.Idle
        _endReached.value = false
    }

    /**
     * Retries what failed last: the first load, or else the next page.
     */
    override suspend fun retry() {
        when {
            _listState.value is ListState.Error -> loadInitially()
            _state.value == PaginatorState.Error -> loadNextItems()
        }
    }

    private fun setFirstPage(result: LoadingResult<Item>) {
        if (result !is LoadingResult.Data || result.data.isEmpty()) {
            _listState.value = ListState.Empty
            _endReached.value = true
            return
        }
        _listState.value = ListState.Data(
            data = result.data,
            total = result.total,
            isFirstPage = true,
            updateType = ListState.UpdateType.FETCH,
        )
        _endReached.value = result.data.size >= result.total
    }
}
