/*
 * Builds a Koin module whose RemoteMobileDeviceAccessLogsFlow scope assembles a
 * RemoteMobileDeviceAccessLogsViewModel by hand. One FilterStoreObservableCache, seeded with a
 * single users filter labelled "Email", goes to the logs use case, the applied-filters observable,
 * the reset and unselect use cases and the delegate. Because they all get that one cache, they all
 * work on the same filter state. The service, navigator, Crashlytics, config and pop-up controller
 * are resolved from the container.
 */
@file:JvmName("RemoteMobileDeviceAccessLogsFlowKt")

package com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.features.remote.mobile_device.log.list.GetRemoteMobileDeviceAccessLogs
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.users
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetRemoteMobileDeviceAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.MobileDeviceConnectionAccessLogsService
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope: Module = module {
    scope<RemoteMobileDeviceAccessLogsFlow> {
        // A factory runs this block on every resolution, so each view model gets a new cache and
        // starts from the initial users filter, not from selections made on an earlier instance.
        factory {
            // Filters are shared between the logs use case, the applied filters observable and the delegate
            val cache = FilterStoreObservableCache(FilterStore(listOf(RMSFilters.users("Email"))))
            val logs: GetRemoteMobileDeviceAccessLogs = DefaultGetRemoteMobileDeviceAccessLogs(
                get<MobileDeviceConnectionAccessLogsService>(),
                cache
            )
            val observable = AppliedFiltersObservable(cache.get(), cache)
            val filters: ResetFilters = DefaultResetFiltersUseCase(cache)
            val filter: UnselectFilter = DefaultUnselectFilterUseCase(cache)
            val navigator: Navigator = get()
            val crashlytics: Crashlytics = get()
            val delegate: RemoteMobileDeviceAccessLogsViewModel.Delegate =
                DefaultRemoteMobileDeviceAccessLogsDelegate(crashlytics, navigator, cache)
            // Nothing in this module declares the config, so this get throws unless another loaded
            // module or an enclosing scope defines it.
            val config: RemoteMobileDeviceAccessLogsViewModel.MobileDeviceConnectionConfig = get()
            val controller: PopUpController = get()
            RemoteMobileDeviceAccessLogsViewModel(config, logs, filters, filter, observable, controller, delegate)
        }
    }
}
