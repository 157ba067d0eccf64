/*
 * Starts the device Wi-Fi flow by logging and pushing a screen resolved from the flow's own Koin
 * scope. The delegate created in that scope later pops the screen and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.wifi

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.wifi.DeviceWiFiScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class DeviceWiFiFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    /**
     * The scope is created on first access, which start triggers. An open scope with the same id
     * is reused.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<DeviceWiFiFlow>(Scopes.DEVICE_WIFI.name) }

    fun start() {
        crashlytics.log("DeviceWiFiFlow: start")
        navigator.push(scope.get<DeviceWiFiScreen>())
    }

    companion object {
        /**
         * The name is fully qualified because the class's own scope property would shadow the
         * top-level module.
         */
        val module: Module = com.renvozo.rms.composition.navigation.flow.device.wifi.scope
    }
}
