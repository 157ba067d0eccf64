/*
 * Opens the device-monitoring setup screen inside a named Koin scope. start logs, puts the
 * caller's update callback and the device id into that scope, then resolves the screen from the
 * same scope and pushes it. The screen is resolved last so that anything it depends on can already
 * find both declared values.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_monitoring

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.set_monitoring.SetDeviceMonitoringScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class SetDeviceMonitoringFlow(private val navigator: Navigator, private val crashlytics: Crashlytics) : KoinScopeComponent {

    // Reuses an already open scope with the same id, otherwise creates it
    override val scope: Scope by lazy {
        getKoin().let {
            val id = Scopes.SET_DEVICE_MONITORING.name
            val type = TypeQualifier(SetDeviceMonitoringFlow::class)
            // Scope id comes from the SET_DEVICE_MONITORING enum name, so every instance of this
            // flow reaches the same scope.
            it.getScopeOrNull(id) ?: it.createScope(id, type)
        }
    }

    fun start(deviceId: Int, onUpdated: () -> Unit) {
        crashlytics.log("SetDeviceMonitoringFlow: start")
        // The callback is wrapped so that each update is logged before the caller's onUpdated
        // runs.
        scope.declare(
            OnMonitoringUpdatedCallback {
                crashlytics.log("SetDeviceMonitoringFlow: start: onUpdated callback")
                onUpdated()
            },
        )
        scope.declare(DeviceId(deviceId))
        // Must run after both declare calls.
        navigator.push(scope.get<SetDeviceMonitoringScreen>())
    }

    companion object {

        val module: Module = scope
    }
}
