/*
 * Starts the device location history flow and holds its Koin definitions. Each flow instance
 * lazily gets or creates one named scope. start stores the device in that scope and pushes the
 * scoped screen. The screen's view model is built from that device, the scoped use case and the
 * scoped delegate, and the delegate closes the scope on back.
 */
package com.renvozo.rms.composition.navigation.flow.device.location.history

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.features.devicelocation.history.GetDeviceLocationHistory
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.features.device.usecase.location.DefaultGetDeviceLocationHistory
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreen
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreenFactory
import com.renvozo.rms.services.device.location.DeviceLocationService
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

class DeviceLocationHistoryFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    companion object {
        /**
         * Exposes the file-private module below so it can be loaded into Koin.
         */
        val module: Module = scope
    }
    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }
    /**
     * The scope is created on first access. Because the id is fixed, a flow created while a scope
     * with that id is still open reuses that scope.
     */
    override val scope: Scope by lazy {
        val scope = getKoin().getOrCreateScope<DeviceLocationHistoryFlow>(
            Scopes.DEVICE_LOCATION_HISTORY.name
        )
        scope
    }

    fun start(deviceId: Int, deviceName: String) {
        crashlytics.log("DeviceLocationHistoryFlow: start")
        // allowOverride lets a repeated start in the same open scope replace the device declared
        // before.
        scope.declare(
            instance = Device(
                id = deviceId,
                name = deviceName
            ),
            allowOverride = true
        )
        // The screen is scoped, so a repeated start within the same open scope gets the same
        // screen instance back.
        val screen: DeviceLocationHistoryScreen = scope.get()
        navigator.push(screen)
    }
}

private val scope = module {
    scope<DeviceLocationHistoryFlow> {
        scoped<DeviceLocationHistoryScreen> {
            DeviceLocationHistoryScreen(
                scope = this,
                factory = get<DeviceLocationHistoryScreenFactory>(),
            )
        }
        // The delegate gets this scope, so anything it resolves comes from the same flow.
        scoped<DeviceLocationHistoryViewModel.Delegate> {
            DefaultDeviceLocationHistoryDelegate(
                crashlytics = get<Crashlytics>(),
                scope = this,
                navigator = get<Navigator>(),
            )
        }
        scoped<GetDeviceLocationHistory> {
            DefaultGetDeviceLocationHistory(
                service = get<DeviceLocationService>(),
            )
        }
        // A factory builds a new view model on each resolution, using the Device declared in
        // start, so it cannot be resolved before start has declared one.
        factory<DeviceLocationHistoryViewModel> {
            val device = get<Device>()
            DeviceLocationHistoryViewModel(
                deviceId = device.id,
                deviceName = device.name,
                getDeviceLocationHistory = get<GetDeviceLocationHistory>(),
                delegate = get<DeviceLocationHistoryViewModel.Delegate>(),
            )
        }
    }
}
