/*
 * Koin module that wires the set-device-monitoring flow inside a scope keyed to
 * SetDeviceMonitoringFlow: the screen, the delegate and both monitoring use cases are single
 * instances per scope, while the view model is rebuilt on each request from them.
 */
package com.renvozo.rms.composition.navigation.flow.device.set_monitoring

import com.renvozo.features.setdevicemonitoring.GetDeviceMonitoringParameters
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoring
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringDelegate
import com.renvozo.features.setdevicemonitoring.SetDeviceMonitoringViewModel
import com.renvozo.rms.composition.features.device.usecase.monitoring.DefaultGetDeviceMonitoringParameters
import com.renvozo.rms.composition.features.device.usecase.monitoring.DefaultSetDeviceMonitoring
import com.renvozo.rms.composition.navigation.screens.device.set_monitoring.SetDeviceMonitoringScreen
import org.koin.dsl.module

internal val scope = module {
    // Scoped definitions resolve only while a SetDeviceMonitoringFlow scope is open.
    scope<SetDeviceMonitoringFlow> {
        scoped<SetDeviceMonitoringScreen> {
            // Passing `this`, the Koin scope, lets the screen resolve further objects from the
            // same flow scope.
            SetDeviceMonitoringScreen(
                scope = this,
                factory = get(),
            )
        }

        scoped<SetDeviceMonitoringDelegate> {
            DefaultSetDeviceMonitoringDelegate(
                scope = this,
                navigator = get(),
            )
        }

        scoped<GetDeviceMonitoringParameters> {
            DefaultGetDeviceMonitoringParameters(
                service = get(),
            )
        }

        scoped<SetDeviceMonitoring> {
            DefaultSetDeviceMonitoring(
                service = get(),
            )
        }

        // Each resolution creates a fresh view model, and DeviceId and OnMonitoringUpdatedCallback
        // must be resolvable here, or Koin fails.
        factory {
            SetDeviceMonitoringViewModel(
                deviceId = get<DeviceId>().value,
                onUpdated = get<OnMonitoringUpdatedCallback>().callback,
                getDeviceMonitoringParameters = get(),
                setDeviceMonitoring = get(),
                popUpController = get(),
                alert = get(),
                delegate = get(),
            )
        }
    }
}
