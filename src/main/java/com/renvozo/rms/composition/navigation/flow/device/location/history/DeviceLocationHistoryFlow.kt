package com.renvozo.rms.composition.navigation.flow.device.location.history

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreen

import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * There is one screen instance per flow scope, and the screen receives that scope.
 */
private val scope = module {
    scope<DeviceLocationHistoryFlow> {
        scoped {
            DeviceLocationHistoryScreen(scope = this)
        }
    }
}

class DeviceLocationHistoryFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    companion object {
        val module: Module = scope
    }
    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }
    /**
     * The scope id is fixed, so while that scope is open, every flow instance shares it and its
     * screen.
     */
    override val scope: Scope by lazy {
        val scope = getKoin().getOrCreateScope<DeviceLocationHistoryFlow>(
            Scopes.DEVICE_LOCATION_HISTORY.name
        )
        scope
    }

    fun start(deviceId: Int, deviceName: String) {
        crashlytics.log("DeviceLocationHistoryFlow: start")
        // allowOverride replaces any Device left by an earlier start in the same scope instead of
        // failing.
        scope.declare(
            instance = Device(
                id = deviceId,
                name = deviceName
            ),
            allowOverride = true
        )
        val screen: DeviceLocationHistoryScreen = scope.get()
        navigator.push(screen)
    }
}
