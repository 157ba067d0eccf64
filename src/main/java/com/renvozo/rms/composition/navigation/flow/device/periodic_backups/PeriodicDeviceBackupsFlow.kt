/*
 * Starts the periodic device backups flow: start puts the device id into a named Koin scope,
 * resolves the screen there and pushes it on the navigator. The module below defines that scope's
 * contents, and the delegate gets the scope itself so back handling can close it.
 */
package com.renvozo.rms.composition.navigation.flow.device.periodic_backups

import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsDelegate
import com.renvozo.features.periodicdevicebackups.PeriodicDeviceBackupsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.periodic_backups.PeriodicDeviceBackupsScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

class PeriodicDeviceBackupsFlow(
    private val navigator: Navigator,
) : KoinScopeComponent {

    override val scope: Scope by lazy {
        // Reuse the flow scope if it is still open, otherwise create it
        getKoin().getOrCreateScope<PeriodicDeviceBackupsFlow>(
            Scopes.PERIODIC_DEVICE_BACKUPS.name,
        )
    }

    fun start(deviceId: Int) {
        // Declared into the scope so the view model factory can read DeviceId.
        scope.declare(DeviceId(deviceId))
        val screen = scope.get<PeriodicDeviceBackupsScreen>()
        navigator.push(screen)
    }

    companion object {
        /**
         * Exposes the file-private module below through the companion.
         */
        val module: Module = scope
    }
}

private val scope = module {
    scope<PeriodicDeviceBackupsFlow> {
        scoped {
            PeriodicDeviceBackupsScreen(
                get(),
                get(),
            )
        }
        scoped<PeriodicDeviceBackupsDelegate> {
            DefaultPeriodicDeviceBackupsDelegate(
                scope = this,
                navigator = get(),
            )
        }
        // A new view model per request, while screen and delegate stay single per scope.
        factory {
            PeriodicDeviceBackupsViewModel(
                get<DeviceId>().value,
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
