/*
 * Opens the device location screen inside its own Koin scope. start declares the given config in
 * that scope, then pushes the screen resolved from it. The module below defines what the scope
 * provides: one screen and one delegate per scope, and a new view model on every request. The
 * delegate is handed the scope itself, so its back action can close it.
 */
package com.renvozo.rms.composition.navigation.flow.device.location

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicelocation.DeviceLocationConfig
import com.renvozo.features.devicelocation.DeviceLocationDelegate
import com.renvozo.features.devicelocation.DeviceLocationViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.location.DeviceLocationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal class DeviceLocationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses an already open device location scope, if there is one
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<DeviceLocationFlow>(Scopes.DEVICE_LOCATION.name)
    }

    fun start(
        config: DeviceLocationConfig,
    ) {
        crashlytics.log("DeviceLocationFlow: start")
        // The config is declared before the screen is resolved, so definitions in this scope that
        // ask for a DeviceLocationConfig can find it.
        scope.declare(config)

        // On a KoinScopeComponent, get resolves from this scope, so the pushed screen is the
        // instance scoped there.
        navigator.push(get<DeviceLocationScreen>())
    }

    companion object {
        /**
         * Makes the private module below available under this class, so it can be registered with
         * Koin.
         */
        val module: Module = scope
    }
}

private val scope = module {
    scope<DeviceLocationFlow> {
        scoped {
            // The screen receives the scope it lives in as its first argument.
            DeviceLocationScreen(
                this,
                get(),
            )
        }

        scoped<DeviceLocationDelegate> {
            // The delegate gets the scope it belongs to, so closing that scope on back discards
            // both it and the screen.
            DefaultDeviceLocationDelegate(
                crashlytics = get(),
                scope = this,
                navigator = get(),
            )
        }

        // Unlike the scoped screen and delegate, a factory builds a new view model each time one
        // is requested.
        factory {
            DeviceLocationViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
