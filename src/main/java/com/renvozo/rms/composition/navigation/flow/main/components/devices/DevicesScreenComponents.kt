/*
 * Registers, inside a Koin scope, the factories that build the devices screen and its view model.
 * Each view model request creates one FilterStoreObservableCache seeded with
 * defaultDevicesFilters. That same instance goes to the applied-filters observable, the
 * device-loading use case, the delegate and the reset and unselect use cases, so all of them work
 * on one filter state. Every other collaborator is resolved from the surrounding scope with get.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.devices

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devices.DevicesDelegate
import com.renvozo.features.devices.DevicesViewModel
import com.renvozo.features.devices.GetDevices
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.filtersnew.shared.usecase.ResetFilters
import com.renvozo.features.filtersnew.shared.usecase.UnselectFilter
import com.renvozo.rms.composition.features.device.usecase.DefaultGetDevicesUseCase
import com.renvozo.rms.composition.features.filter.device.defaultDevicesFilters
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.device.list.DefaultDevicesDelegate
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreen
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreenFactory
import com.renvozo.rms.features.common.CurrentUserManager
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import com.renvozo.rms.services.device.DeviceService
import org.koin.dsl.ScopeDSL

fun ScopeDSL.devicesScreenComponents() {

    // A factory definition, so every request builds a new DevicesScreen bound to the requesting
    // Koin scope.
    factory<DevicesScreen> {
        DevicesScreen(
            scope = this,
            factory = get<DevicesScreenFactory>()
        )
    }

    // Because this is a factory, each DevicesViewModel gets its own fresh filter cache, and two
    // view models never share filter selections.
    factory<DevicesViewModel> {
        // One filter cache shared by every filter-related component of this view model
        val filterStoreObservableCache = FilterStoreObservableCache(FilterStore(defaultDevicesFilters()))
        // The observable receives both the cache's current store, as its starting value, and the
        // cache itself.
        val appliedFiltersObservable = AppliedFiltersObservable(
            filterStoreObservableCache.get(),
            filterStoreObservableCache
        )
        // Device loading takes the shared cache as its filter store rather than a separate
        // FilterStore copy.
        val getDevices: GetDevices = DefaultGetDevicesUseCase(
            deviceService = get<DeviceService>(),
            filterStore = filterStoreObservableCache
        )
        // The delegate receives this Koin scope as its scope, plus the shared cache, so
        // filters opened from it edit the same state.
        val delegate: DevicesDelegate = DefaultDevicesDelegate(
            issuer = "MainFlow",
            crashlytics = get<Crashlytics>(),
            scope = this,
            navigator = get<Navigator>(),
            filterStoreObservableCache = filterStoreObservableCache,
        )
        // Reset and unselect write through the same cache instance that the delegate and the
        // observable hold.
        val resetFilters: ResetFilters = DefaultResetFiltersUseCase(cache = filterStoreObservableCache)
        val unselectFilter: UnselectFilter = DefaultUnselectFilterUseCase(cache = filterStoreObservableCache)
        // These are resolved from the scope at creation time, and Koin throws if any of them has
        // no definition.
        val currentUserManager = get<CurrentUserManager>()
        val unregisterDevices = get<UnregisterDevices>()
        val popUpController = get<PopUpController>()
        val coordinator = get<Alert.Coordinator>()
        DevicesViewModel(
            delegate = delegate,
            currentUserManager = currentUserManager,
            popUpController = popUpController,
            resetFilters = resetFilters,
            unselectFilter = unselectFilter,
            unregisterDevices = unregisterDevices,
            getDevices = getDevices,
            appliedFiltersObservable = appliedFiltersObservable,
            alert = coordinator,
        )
    }
}
