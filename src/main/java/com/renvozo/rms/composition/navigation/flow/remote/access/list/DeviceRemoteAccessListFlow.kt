/*
 * Builds and opens the remote access list screen for one device inside a Koin scope. The module
 * registers, for that scope only, a factory for RemoteAccessListViewModel. The factory gives one
 * FilterStoreObservableCache, holding protocol and tag filters, to the list query, the
 * applied-filters observable, the reset and unselect use cases and the delegate. start declares
 * the device and the screen in the scope, then pushes the screen. The screen's back callback pops
 * the navigator and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.list

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.domain.RemoteAccessDevice
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.tag.tag
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessList
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * These definitions resolve only in scopes created with the DeviceRemoteAccessListFlow type
 * qualifier, which the flow's scope property uses.
 */
val scope = module {
    scope<DeviceRemoteAccessListFlow> {
        // A factory builds a new view model and a new filter cache on each request, so filter
        // selections are not shared between view model instances.
        factory<RemoteAccessListViewModel> {
            // This resolves only after start has declared the device in the scope.
            val device = get<RemoteAccessDevice>()

            // One cache instance is passed to every filter collaborator below, so a reset or
            // unselect changes what the list query and the applied-filters observable both see.
            val filterStore = FilterStoreObservableCache(
                FilterStore(
                    buildList {
                        add(RMSFilters.protocol())
                        add(RMSFilters.tag())
                    }
                )
            )
            val getRemoteAccessList = DefaultGetRemoteAccessList(
                get(),
                filterStore
            )
            // The initial store is a snapshot read from the cache when the view model is built;
            // later changes come through the observable.
            val appliedFiltersObservable = AppliedFiltersObservable(
                initialStore = filterStore.get(),
                filterStoreObservable = filterStore
            )
            val resetFiltersUseCase = DefaultResetFiltersUseCase(filterStore)
            val unselectFilterUseCase = DefaultUnselectFilterUseCase(filterStore)
            val delegate = DefaultRemoteAccessListDelegate(
                navigator = get(),
                crashlytics = get(),
                filterStoreObservableCache = filterStore,
                issuer = "DeviceRemoteAccessListFlow"
            )
            val getSingleRemoteAccess = get<GetSingleRemoteAccess>()
            val updateRemoteAccessTagsUseCase = get<UpdateRemoteAccessTags>()
            val deleteRemoteAccessUseCase = get<DeleteRemoteAccess>()
            val popUpController = get<PopUpController>()
            val coordinator = get<Alert.Coordinator>()

            RemoteAccessListViewModel(
                device = device,
                getRemoteAccessList = getRemoteAccessList,
                getSingleRemoteAccess = getSingleRemoteAccess,
                updateRemoteAccessTags = updateRemoteAccessTagsUseCase,
                deleteRemoteAccess = deleteRemoteAccessUseCase,
                resetFilters = resetFiltersUseCase,
                unselectFilter = unselectFilterUseCase,
                appliedFiltersObservable = appliedFiltersObservable,
                delegate = delegate,
                popUpController = popUpController,
                alert = coordinator
            )
        }
    }
}

/**
 * The flow owns no screen state itself: the device, the screen and the view model all live in the
 * scope until back is handled.
 */
class DeviceRemoteAccessListFlow(private val navigator: Navigator, private val crashlytics: Crashlytics) : KoinScopeComponent {

    // Reuses an already open scope with the same id, otherwise creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        // The scope id is a fixed name, so every flow instance maps to the same single scope id.
        val scopeId = Scopes.REMOTE_ACCESS_LIST.name
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(DeviceRemoteAccessListFlow::class))
    }

    fun start(device: RemoteAccessDevice) {
        // Guards against handling back more than once
        var isPopped = false
        crashlytics.log("DeviceRemoteAccessListFlow: start(deviceId = ${device.id})")
        // Declaring the device makes it resolvable by the view model factory in the module above.
        scope.declare(device)
        scope.declare(
            DeviceRemoteAccessListScreen(
                scope,
                get<DeviceRemoteAccessListScreenFactory>()
            ) {
                // The flag is local to this start call and captured by the callback, so it covers
                // only this pushed screen.
                if (!isPopped) {
                    isPopped = true
                    crashlytics.log("DeviceRemoteAccessListFlow: onBack")
                    navigator.pop()
                    // Closing comes after pop and drops the device, screen and view model
                    // declarations made in this scope.
                    scope.close()
                }
            }
        )
        // The screen is read back from the scope, so the pushed instance is the one declared
        // above.
        navigator.push(scope.get<DeviceRemoteAccessListScreen>())
    }

    companion object {
        /**
         * Exposes the top-level module so the flow's definitions can be loaded into Koin.
         */
        val module = scope
    }
}
