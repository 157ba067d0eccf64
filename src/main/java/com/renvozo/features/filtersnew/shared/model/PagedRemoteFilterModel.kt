/*
 * Models a remote filter whose values arrive page by page from a Paginator. The end-of-list flag
 * and the paginator state are read straight from the loader, and onLoadNextPage asks the loader
 * for more items on the model's scope. Construction fails when search is Local, and copies share
 * the same loader and pop-up controller.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.copy
import com.renvozo.libraries.pagination.Paginator
import com.renvozo.libraries.pagination.state.PaginatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

data class PagedRemoteFilterModel(
    override val key: String,
    override val selectionType: SelectionType = SelectionType.MULTIPLE,
    override val title: String,
    val values: List<FilterValue> = emptyList(),
    override val searchType: FilterSearchType? = null,
    override val loader: Paginator<FilterValue>,
    private val popUpController: PopUpController,
) : RemoteFilterModel(
    key = key,
    selectionType = selectionType,
    title = title,
    list = values,
    searchType = searchType,
    loader = loader,
    popUpController = popUpController
) {
    override val pageable: Boolean = true
    /**
     * Begins as Loading, and copy transfers the current state into the new model.
     */
    override val _listState: MutableStateFlow<RemoteFilterListState> = MutableStateFlow(RemoteFilterListState.Loading)
    override val endReached: StateFlow<Boolean> = loader.endReached

    init {
        if (searchType is FilterSearchType.Local)
            throw IllegalArgumentException("PagedRemoteFilterModel could not have local search type")
    }

    override val paginatorState: StateFlow<PaginatorState>
        get() = loader.state

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Needs the scope set through FilterModelSetScope first. The load runs in a coroutine, so this
     * returns at once.
     */
    override fun onLoadNextPage() {
        scope.launch {
            loader.loadNextItems()
        }
    }

    /**
     * Writing equals out here stops the data class from generating field-based equality, so the
     * base comparison of key, type, title and values applies.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun copy(list: List<FilterValue>): FilterModel {
        val model = PagedRemoteFilterModel(
            key = key,
            selectionType = selectionType,
            title = title,
            values = list,
            searchType = searchType,
            loader = loader,
            popUpController = popUpController,
        )
        // A new model starts as Loading, so the current list state is copied in after
        // construction.
        model._listState.value = _listState.value.copy()
        return model
    }
}
