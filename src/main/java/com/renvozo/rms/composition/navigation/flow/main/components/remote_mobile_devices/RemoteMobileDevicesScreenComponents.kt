/*
 * Registers, inside a Koin scope, the remote mobile devices screen and the view model behind it.
 * The screen is kept once per scope instance, while a new view model is built on every request.
 * Each view model creates one filter store cache, seeded with the tag and company filters. That
 * cache is passed to the connection-loading use case, the applied-filters observable, the reset
 * and unselect use cases and the delegate, so they all share one filter state. All other
 * dependencies are resolved from the scope's graph with get.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.remote_mobile_devices

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.model.RemoteFilterModel
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.mobile_device.core.domain.usecase.DeleteRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetRemoteMobileDeviceConnections
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.list.DefaultRemoteMobileDevicesDelegate
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreenFactory
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService
import org.koin.dsl.ScopeDSL

/**
 * This only adds definitions to the receiving scope; nothing is built until one of them is
 * requested.
 */
fun ScopeDSL.remoteMobileDevicesScreenComponents() {

    // Because this is scoped, repeated lookups in the same scope instance return one screen, and
    // that screen is given the scope itself as `this`.
    scoped {
        // The lambda resolves Navigator each time the drawer is opened, not when the screen is
        // built.
        RemoteMobileDevicesScreen(
            scope = this,
            factory = get<RemoteMobileDevicesScreenFactory>(),
            onOpenDrawer = { get<Navigator>().openDrawer() }
        )
    }

    // Because this is a factory, two lookups in one scope yield two view models with separate
    // filter stores.
    factory {
        // Each view model instance gets its own filter store
        val cache = FilterStoreObservableCache(
            FilterStore(listOf<RemoteFilterModel>(RMSFilters.tag(), RMSFilters.company()))
        )
        // The applied-filters observable starts from cache.get(), the store's value at this
        // moment, and is also given the same cache as its observable source.
        RemoteMobileDevicesViewModel(
            getRemoteMobileDeviceConnections = DefaultGetRemoteMobileDeviceConnections(
                service = get<MobileDeviceConnectionService>(),
                filterStoreObservableCache = cache,
            ),
            getSingleRemoteMobileDeviceConnection = get<GetSingleRemoteMobileDeviceConnection>(),
            deleteRemoteMobileDeviceConnection = get<DeleteRemoteMobileDeviceConnection>(),
            updateRemoteMobileDeviceConnectionTags = get<UpdateRemoteMobileDeviceConnectionTags>(),
            appliedFiltersObservable = AppliedFiltersObservable(
                initialStore = cache.get(),
                filterStoreObservable = cache,
            ),
            resetFilters = DefaultResetFiltersUseCase(cache),
            unselectFilter = DefaultUnselectFilterUseCase(cache),
            delegate = DefaultRemoteMobileDevicesDelegate(
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>(),
                filterStoreObservableCache = cache
            ),
            popUpController = get<PopUpController>(),
            alert = get<Alert.Coordinator>()
        )
    }

}
