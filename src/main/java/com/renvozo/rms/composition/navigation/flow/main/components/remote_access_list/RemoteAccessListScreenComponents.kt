/*
 * Registers the Koin definitions for the remote access list screen and its view model inside a
 * scope. The screen is scoped and built once per scope. The view model is a factory, so each
 * resolution builds its own FilterStore and FilterStoreObservableCache. That single cache is
 * handed to the list loader, the applied-filters observable, the reset and unselect use cases and
 * the delegate, so all of them work on the same filter state. That state lives with each view
 * model instance, not with the scope.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.remote_access_list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.company.company
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessList
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.remote.access.list.DefaultRemoteAccessListDelegate
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreenFactory
import com.renvozo.rms.services.device.access.DeviceAccessService
import org.koin.dsl.ScopeDSL

fun ScopeDSL.remoteAccessListScreenComponents() {
    scoped {
        RemoteAccessListScreen(
            this,
            factory = get<RemoteAccessListScreenFactory>()
        ) {
            // The trailing lambda captures the scope, so Navigator is resolved each time the
            // drawer callback runs, not when the screen is built.
            get<Navigator>().openDrawer()
        }
    }
    factory<RemoteAccessListViewModel> {
        // Filters are listed in this order: protocol, tag, then company.
        val filters = buildList {
            add(RMSFilters.protocol())
            add(RMSFilters.tag())
            add(RMSFilters.company())
        }
        val filterStore = FilterStore(filters)
        val filterStoreObservableCache = FilterStoreObservableCache(initial = filterStore)
        val getRemoteAccessList = DefaultGetRemoteAccessList(
            get<DeviceAccessService>(),
            filterStoreObservableCache
        )
        // Takes the cache's current value as its starting state, plus the cache itself, so it can
        // follow later changes.
        val appliedFiltersObservable = AppliedFiltersObservable(
            filterStoreObservableCache.get(),
            filterStoreObservableCache
        )
        val resetFiltersUseCase = DefaultResetFiltersUseCase(filterStoreObservableCache)
        val unselectFilterUseCase = DefaultUnselectFilterUseCase(filterStoreObservableCache)
        // The delegate receives the same cache instance as the use cases above.
        val delegate = DefaultRemoteAccessListDelegate(
            get<Navigator>(),
            get<Crashlytics>(),
            filterStoreObservableCache,
            "MainFlow"
        )
        // Dependencies passed as get() are resolved from Koin by parameter type.
        RemoteAccessListViewModel(
            getRemoteAccessList = getRemoteAccessList,
            getSingleRemoteAccess = get(),
            updateRemoteAccessTags = get(),
            deleteRemoteAccess = get(),
            resetFilters = resetFiltersUseCase,
            unselectFilter = unselectFilterUseCase,
            appliedFiltersObservable = appliedFiltersObservable,
            delegate = delegate,
            popUpController = get(),
            alert = get(),
        )
    }
}
