/*
 * A remote filter model without paging that passes its fields to RemoteFilterModel and answers
 * each paging member with a fixed value: an idle paginator, an end-reached flag of true, and a
 * next-page request that does nothing. Its list state starts as Loading. copy builds a new model
 * with the given values and carries over a deep copy of the current list state, so entries in that
 * state do not share state flows with this model.
 */
package com.renvozo.features.filtersnew.shared.model

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.copy
import com.renvozo.libraries.loader.Loader
import com.renvozo.libraries.pagination.state.PaginatorState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

data class DefaultRemoteFilterModel(
    override val key: String,
    override val selectionType: SelectionType = SelectionType.MULTIPLE,
    override val title: String,
    val values: List<FilterValue> = emptyList(),
    override val searchType: FilterSearchType? = null,
    override val loader: Loader<FilterValue>,
    private val popUpController: PopUpController,
) : RemoteFilterModel(
    key, selectionType, title, values, searchType, loader, popUpController
) {
    override val pageable: Boolean = false

    protected override val _listState =
        MutableStateFlow<RemoteFilterListState>(RemoteFilterListState.Loading)

    /**
     * Each read builds a new flow, so a collector sees only Idle and never a later change.
     */
    override val paginatorState: StateFlow<PaginatorState>
        get() {
            return MutableStateFlow<PaginatorState>(PaginatorState.Idle).asStateFlow()
        }

    override fun onLoadNextPage() {

    }

    /**
     * Each read also builds a new flow, fixed at true.
     */
    override val endReached: StateFlow<Boolean>
        get() {
            return MutableStateFlow<Boolean>(true).asStateFlow()
        }

    override fun onCreate() {
        super.onCreate()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun copy(list: List<FilterValue>): FilterModel {
        return DefaultRemoteFilterModel(
            key = key,
            selectionType = selectionType,
            title = title,
            values = list,
            searchType = searchType,
            loader = loader,
            popUpController = popUpController,
        ).also {
            // The list state is set on the new object after construction, which replaces its
            // initial Loading.
            it._listState.value = _listState.value.copy()
        }
    }
}
