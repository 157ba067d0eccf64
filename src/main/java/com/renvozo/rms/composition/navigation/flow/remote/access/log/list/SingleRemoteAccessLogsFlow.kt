/*
 * Builds and runs a navigation flow that shows the remote access logs for one remote access model.
 * The Koin module defines a scoped screen and a factory view model for this flow's scope. Each
 * view model's log fetching, applied-filter observation, reset and unselect use cases and delegate
 * share one filter store cache. Calling start declares the access model and a back callback into
 * the scope, then resolves and pushes the screen. Both the screen and the view model depend on
 * those declarations. The back callback pops the screen and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.remote.access.log.list

import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.filtersnew.shared.FilterStore
import com.renvozo.features.filtersnew.shared.observable.AppliedFiltersObservable
import com.renvozo.features.filtersnew.shared.observable.FilterStoreObservableCache
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.logs.RemoteAccessLogsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.filter.RMSFilters
import com.renvozo.rms.composition.features.filter.protocol
import com.renvozo.rms.composition.features.filter.usecase.DefaultResetFiltersUseCase
import com.renvozo.rms.composition.features.filter.usecase.DefaultUnselectFilterUseCase
import com.renvozo.rms.composition.features.filter.users
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessLogs
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreenFactory
import com.renvozo.rms.services.device.access.DeviceAccessService
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.dsl.module

internal val scope = module {
    scope<SingleRemoteAccessLogsFlow> {
        scoped {
            // Scoped, so every get within one open scope returns the same screen; resolving it
            // needs the OnBack instance that start declares first.
            RemoteAccessLogsScreen(
                onBack = get<OnBack>().callback,
                scope = this,
                factory = get<RemoteAccessLogsScreenFactory>()
            )
        }
        factory {
            // A fresh cache holding the Email users filter and the protocol filter is built on
            // each factory call, and with makes it the receiver so every dependency below shares
            // it through this@with.
            with(
                FilterStoreObservableCache(
                    FilterStore(
                        listOf(
                            RMSFilters.users(title = "Email"),
                            RMSFilters.protocol(),
                        ),
                    ),
                ),
            ) {
                // Because all use cases and the delegate hold the same cache, an unselect or reset
                // made through one is visible to the log fetcher and the applied-filter
                // observable.
                RemoteAccessLogsViewModel(
                    getRemoteAccessLogs = DefaultGetRemoteAccessLogs(
                        service = get<DeviceAccessService>(),
                        filterStore = this@with,
                    ),
                    appliedFiltersObservable = AppliedFiltersObservable(
                        initialStore = this@with.get(),
                        filterStoreObservable = this@with,
                    ),
                    resetFilters = DefaultResetFiltersUseCase(cache = this@with),
                    unselectFilter = DefaultUnselectFilterUseCase(cache = this@with),
                    delegate = DefaultRemoteAccessLogsDelegate(
                        crashlytics = get<Crashlytics>(),
                        navigator = get<Navigator>(),
                        filterStoreObservableCache = this@with
                    ),
                    access = get<RemoteAccessModel>(),
                    popUpController = get<PopUpController>(),
                )
            }
        }
    }
}

/**
 * Remote access logs flow for a single remote access.
 */
class SingleRemoteAccessLogsFlow(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
) : KoinScopeComponent {
    companion object {
        val module: Module = scope
    }

    /**
     * Lazy, so the scope is only created on first use, normally inside start; getOrCreateScope
     * with a fixed id reuses an open scope of that id rather than creating a second one.
     */
    override val scope by lazy {
        getKoin().getOrCreateScope<SingleRemoteAccessLogsFlow>(scopeId = Scopes.SINGLE_REMOTE_ACCESS_LOGS.name)
    }

    /**
     * Set once by the back callback and never reset on this instance.
     */
    private var popped = false

    fun start(access: RemoteAccessModel) {
        crashlytics.log("SingleRemoteAccessLogsFlow: start")

        // allowOverride lets a later start replace the access model and callback declared by an
        // earlier one in the same scope.
        scope.declare(
            instance = access,
            secondaryTypes = emptyList(),
            qualifier = null,
            allowOverride = true,
        )
        // Pops the screen and closes the scope only once, even on repeated back events
        scope.declare(
            instance = OnBack {
                if (popped) return@OnBack
                popped = true
                crashlytics.log("SingleRemoteAccessLogsFlow: onBack")
                navigator.pop()
                scope.close()
            },
            secondaryTypes = emptyList(),
            qualifier = null,
            allowOverride = true,
        )

        // Pushed last, after both declarations, so resolving the scoped screen can find OnBack.
        navigator.push(scope.get<RemoteAccessLogsScreen>())
    }
}
