/*
 * Opens the device CLI screen inside a Koin scope that is created or reused lazily under the
 * DEVICE_CLI name. start stores the device id in that scope and then resolves the screen from it,
 * so the declaration must come first for the screen's dependencies to find the id.
 */
package com.renvozo.rms.composition.navigation.flow.device.cli

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.cli.DeviceCLIScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class DeviceCLIFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(Scopes.DEVICE_CLI.name, TypeQualifier(DeviceCLIFlow::class))
    }

    fun start(deviceId: Int) {
        crashlytics.log("DeviceCLIFlow: start (deviceId = $deviceId)")

        scope.declare(instance = DeviceIdForCLI(deviceId))

        navigator.push(scope.get<DeviceCLIScreen>())
    }

    companion object {
        /**
         * Refers to this package's top-level scope property, not the scope field above.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.cli.scope
    }
}
