package com.renvozo.rms.composition.navigation.flow.device.web_ui

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

class DeviceWebUIFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {
    /**
     * The scope id is the fixed DEVICE_WEB_UI name, so a flow created while that scope is open
     * reuses it rather than getting a new one.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<DeviceWebUIFlow>(Scopes.DEVICE_WEB_UI.name)
    }

    fun start(deviceId: Int) {
        crashlytics.log("DeviceWebUIFlow: start (deviceId = $deviceId)")

        // Expose the device id to the definitions of this flow's scope
        scope.declare(DeviceIdForWebUI(deviceId))

        // Resolved after the declare, so the screen's definitions can see the device id.
        navigator.push(scope.get<DeviceWebUIScreen>())
    }

    companion object {
        val module = scope
    }
}
