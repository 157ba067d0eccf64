package com.renvozo.rms.composition.navigation.flow.remote.access.log.list

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.users
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreenFactory
import com.renvozo.rms.services.device.access.DeviceAccessService
import org.koin.dsl.module

/**
 * Koin definitions for the single remote access logs flow; they resolve only inside a
 * SingleRemoteAccessLogsFlow scope.
 */
internal val scope = module {
    scope<SingleRemoteAccessLogsFlow> {
        scoped {
            // Scoped, so each flow scope holds one screen. The scope itself is passed as the
            // store.
            RemoteAccessLogsScreen(
                onBack = get<OnBack>().callback,
                store = this,
                remoteAccessLogsScreenFactory = get<RemoteAccessLogsScreenFactory>()
            )
        }
        // A factory builds a new filter store on every resolution, so separate view models never
        // share filter selections.
        factory {
            // One cache instance is shared by every collaborator below, so changes from reset or
            // unselect reach both the log query and the applied-filters observable.
            with(
                FilterStoreObservableCache(
                    FilterStore(
                        listOf(
                            RMSFilters.users(header = "Email"),
                            RMSFilters.protocol(),
                        ),
                    ),
                ),
            ) {
                RemoteAccessLogsViewModel(
                    getRemoteAccessLogs = DefaultGetRemoteAccessLogs(
                        remoteAccessService = get<DeviceAccessService>(),
                        filterStore = this@with,
                    ),
                    appliedFiltersObservable = AppliedFiltersObservable(
                        filterStore = this@with.get(),
                        filterStoreObservableCache = this@with,
                    ),
                    resetFilters = DefaultResetFiltersUseCase(filterStore = this@with),
                    unselectFilter = DefaultUnselectFilterUseCase(filterStore = this@with),
                    delegate = DefaultRemoteAccessLogsDelegate(
                        crashlytics = get<Crashlytics>(),
                        navigator = get<Navigator>(),
                        filterStoreObservableCache = this@with
                    ),
                    remoteAccessModel = get<RemoteAccessModel>(),
                    popUpController = get<PopUpController>(),
                )
            }
        }
    }
}
