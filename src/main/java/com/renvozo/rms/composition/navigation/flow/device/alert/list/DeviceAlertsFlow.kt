/*
 * Starts the device alerts flow: start logs, then pushes a DeviceAlertsScreen taken from a Koin
 * scope with the id Scopes.DEVICE_ALERTS.name. The module below registers the screen, a
 * DefaultDeviceAlertsDelegate and the view model inside that scope. The delegate's onBack can then
 * close this same scope, releasing them together.
 */
package com.renvozo.rms.composition.navigation.flow.device.alert.list

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicealerts.DeviceAlertsDelegate
import com.renvozo.features.devicealerts.DeviceAlertsViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.alert.list.DeviceAlertsScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.dsl.module

class DeviceAlertsFlow(private val navigator: Navigator, private val crashlytics: Crashlytics): KoinScopeComponent{
    /**
     * Lazy, so the scope is looked up or created only when start first reads it, and this flow
     * keeps that instance afterwards.
     */
    override val scope by lazy { getKoin().getOrCreateScope<DeviceAlertsFlow>(Scopes.DEVICE_ALERTS.name) }

    fun start(){
        crashlytics.log("DeviceAlertsFlow: start")
        navigator.push(scope.get<DeviceAlertsScreen>())
    }

    companion object {
        val module = scope
    }
}

private val scope = module {
    scope<DeviceAlertsFlow> {
        scoped<DeviceAlertsScreen> {
            DeviceAlertsScreen(scope = this, factory = get())
        }
        scoped<DeviceAlertsDelegate> {
            // Here this is the flow's scope, which the delegate closes when back is handled.
            DefaultDeviceAlertsDelegate(scope = this, navigator = get(),
                crashlytics = get())
        }
        viewModel<DeviceAlertsViewModel> {
            DeviceAlertsViewModel(delegate = get())
        }
    }
}
