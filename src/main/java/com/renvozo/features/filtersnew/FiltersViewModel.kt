package com.renvozo.features.filtersnew

import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.utils.observer.Observer
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The screen edits a deep copy of the store. originalStore is kept so onBack can rebuild the
 * earlier state.
 */
class FiltersViewModel(
    val title: String,
    private val delegate: FiltersDelegate,
    private val addFilterStoreObserver: AddFilterStoreObserver,
    private val removeFilterStoreObserver: RemoveFilterStoreObserver,
    getFilterStore: GetFilterStore,
    private val applyFilters: ApplyFilters,
) : ViewModel() {
    private var originalStore = FilterStore.empty()
    /**
     * This must be declared above the init block, because initializers run in declaration order
     * and init writes to it.
     */
    private val _filterStore = MutableStateFlow(FilterStore.empty())
    val filterStore: StateFlow<FilterStore>
        get() = _filterStore.asStateFlow()
    private var localStore: FilterStore? = null

    init {
        originalStore = getFilterStore()
        // The deep copy keeps screen edits out of originalStore, which onBack restores from.
        val newStore = originalStore.deepCopy()
        localStore = newStore
        _filterStore.update {
            newStore
        }
    }

    private val filterStoreObserver = object : Observer<FilterStore> {
        override fun update(value: FilterStore) {
            // The store replays its current value to every new observer, on each appear. That is
            // the store this screen was built from, and taking it again would drop the edits made
            // on the working copy.
            if (value === originalStore || value === localStore) return
            if (localStore == value) return

            originalStore = value
            val newStore = originalStore.deepCopy()
            localStore = newStore
            _filterStore.update {
                newStore
            }
        }
    }

    fun onOpenFilter(filter: FilterModel) {
        if (filter.isViewAll) { // only view-all filters open their own screen
            delegate.onOpenFilter(filter)
        }
    }

    /**
     * Copies names and descriptions, never selections, into originalStore, matching filters by key
     * and values by id. Filters whose key has no original are skipped.
     */
    private fun updateOriginalStoreIfNeeded() {
        _filterStore.value.data.forEach { current ->
            val originalFilterModel = originalStore.data.firstOrNull { it.key == current.key } ?: return@forEach
            current.list.forEach { currentFilterValue ->
                originalFilterModel.list.findAndUpdateWith(currentFilterValue)
                // Selected values are updated too, so a restore on back shows the same labels.
                originalFilterModel.selected.value.findAndUpdateWith(currentFilterValue)
            }
        }
    }

    private fun List<FilterValue>.findAndUpdateWith(target: FilterValue) {
        // copies name and description of the target onto the value with the same id, if present.
        this.firstOrNull { it.id == target.id }?.let {
            it.name = target.name
            it.description = target.description
        }
    }

    fun onResetFilters() {
        // This resets only the working copy. Nothing is applied until onApply or onBack.
        _filterStore.value.data.forEach {
            it.onReset()
        }
    }

    fun onApply() {
        // Applies the working copy as edited, then leaves.
        applyFilters(_filterStore.value)
        delegate.onBack()
    }

    override fun onAppear() {
        super.onAppear()

        // This runs on every appear, so label updates made while away reach originalStore.
        addFilterStoreObserver(filterStoreObserver)
        updateOriginalStoreIfNeeded()
    }

    override fun onDisappear() {
        super.onDisappear()

        removeFilterStoreObserver(filterStoreObserver)
    }

    fun onBack() {
//        Re-applies the original filters; a remote filter that was initially empty keeps its current state
//        when the original filter has a selection.

        val newFilterModels = mutableListOf<FilterModel>()
        // Filters whose key is missing from originalStore are dropped from the rebuilt store.
        _filterStore.value.data.forEach { current ->
            val noMatchFilterModel = originalStore.data.firstOrNull { it.key == current.key } ?: return@forEach
            if (current is RemoteFilterModel) {
                // If a remote filter started empty and the original has selected values, the
                // current filter object is kept in place of the original.
                if (current.initiallyEmpty.value && noMatchFilterModel.selected.value.isNotEmpty()) {
                    newFilterModels.add(current)
                    return@forEach
                }
            }
            newFilterModels.add(noMatchFilterModel)
        }
        applyFilters(FilterStore(newFilterModels))
        delegate.onBack()
    }
}
