/*
 * Handles back and filter actions for the device metrics screen: back pops the navigator and
 * closes the owning Koin scope, while filter opens the filters flow.
 */
package com.renvozo.rms.composition.navigation.flow.device.metrics

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicemetrics.DeviceMetricsDelegate
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultDeviceMetricsDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : DeviceMetricsDelegate, KoinComponent {
    // Guards against closing the scope more than once
    private var popped = false

    /**
     * Repeat calls return early, so a second back neither pops another screen nor closes the scope
     * again.
     */
    override fun onBack() {
        if (popped) return

        popped = true

        crashlytics.log("DeviceMetricsFlow: deviceMetricsDelegate: onBack")
        navigator.pop()
        scope.close()
    }

    override fun onFilter() {
        crashlytics.log("DeviceMetricsFlow: deviceMetricsDelegate: onFilter")
        // Each call builds a new empty filter store, so no earlier selection is carried in.
        get<FiltersFlow>().start(FilterStoreObservableCache(FilterStore.empty()))
    }
}
