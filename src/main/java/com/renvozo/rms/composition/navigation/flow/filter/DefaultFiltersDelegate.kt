/*
 * Handles navigation callbacks from the filters screens. Each callback logs to Crashlytics and
 * then either pops the navigator or starts a SelectionFlow resolved through Koin.
 */
package com.renvozo.rms.composition.navigation.flow.filter

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.FiltersDelegate
import com.renvozo.features.filtersnew.shared.model.FilterModel
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultFiltersDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : FiltersDelegate, KoinComponent {

    /**
     * Makes onBack run its pop and scope close at most once per instance, so any repeated call
     * returns early. onBackFromFilter has no such guard.
     */
    private var popped = false
    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("FiltersFlow: filtersDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onBackFromFilter() {
        crashlytics.log("FiltersFlow: filtersDelegate: onBackFromFilter")
        navigator.pop()
    }

    override fun onOpenFilter(filter: FilterModel) {
        crashlytics.log("FiltersFlow: filtersDelegate: onOpenFilter")
        // Resolved through this KoinComponent's container rather than the scope field, so it still
        // resolves after onBack has closed that scope.
        get<SelectionFlow>().start(filter)
    }
}
