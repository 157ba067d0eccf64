/*
 * Starts the device ports flow by logging, resolving the screen from a Koin scope keyed by
 * Scopes.DEVICE_PORTS, and pushing it onto the navigator. The module below fills that scope with
 * one screen and one delegate per scope, each given the scope itself. It also supplies a fresh
 * view model on each request, wired to the shared delegate, which later pops the screen and closes
 * the scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.port.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.deviceports.DevicePortsDelegate
import com.renvozo.features.deviceports.DevicePortsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.port.list.DevicePortsScreen
import com.renvozo.rms.composition.navigation.screens.device.port.list.DevicePortsScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.dsl.module

class DevicePortsFlow(
    private val navigator : Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    // Reuses the existing device ports scope if one is already open
    override val scope : Scope by lazy { getKoin().getOrCreateScope<DevicePortsFlow>(Scopes.DEVICE_PORTS.name) }

    fun start() {
        crashlytics.log("DevicePortsFlow: start")
        navigator.push(scope.get<DevicePortsScreen>())
    }

    companion object {
        /**
         * Exposes the file-private module below so it can be registered with Koin.
         */
        val module = scope
    }
}

private val scope = module {
    scope<DevicePortsFlow> {
        scoped { DevicePortsScreen(this, get<DevicePortsScreenFactory>()) }
        scoped<DevicePortsDelegate> {
            DefaultDevicePortsDelegate(
                scope = this,
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>()
            )
        }
        // A factory builds a new view model on every get, but each one shares the single scoped
        // delegate.
        factory { DevicePortsViewModel(get<DevicePortsDelegate>()) }
    }
}
