/*
 * Runs one filter selection screen. It hands the view model's scope to the filter and creates the
 * filter in init. Applying or going back notifies the delegate and then closes the filter.
 */
package com.renvozo.features.filtersnew.selection

import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.viewmodel.ViewModel

class SelectionViewModel(
    private val delegate: SelectionDelegate,
    val filter: FilterModel,
) : ViewModel() {
    init {
        filter.FilterModelSetScope(scope)
        filter.onCreate()
    }

    fun onApplied() {
        // While applyEnabled is false, apply does nothing, so neither onApply nor the delegate
        // runs.
        if (!filter.applyEnabled.value) return
        filter.onApply()
        delegate.onApplied()
        filter.close()
    }

    fun onBack() {
        delegate.onBack()
        filter.close()
    }
}
