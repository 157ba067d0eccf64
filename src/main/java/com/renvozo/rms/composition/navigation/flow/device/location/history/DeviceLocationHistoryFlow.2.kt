package com.renvozo.rms.composition.navigation.flow.device.location.history

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicelocation.history.DeviceLocationHistoryViewModel
import com.renvozo.features.devicelocation.history.GetDeviceLocationHistory
import com.renvozo.rms.composition.features.device.usecase.location.DefaultGetDeviceLocationHistory
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreen
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreenFactory
import com.renvozo.rms.services.device.location.DeviceLocationService
import org.koin.dsl.module

internal val scope = module {
    // Each scoped definition below is created once per DeviceLocationHistoryFlow scope and shared
    // until that scope closes.
    scope<DeviceLocationHistoryFlow> {
        scoped<DeviceLocationHistoryScreen> {
            DeviceLocationHistoryScreen(
                provider = this,
                screenFactory = get<DeviceLocationHistoryScreenFactory>(),
            )
        }
        // The delegate gets this scope as its modules provider, so anything it resolves comes from
        // the same flow.
        scoped<DeviceLocationHistoryViewModel.Delegate> {
            DefaultDeviceLocationHistoryDelegate(
                crashlytics = get<Crashlytics>(),
                modulesProvider = this,
                navigator = get<Navigator>(),
            )
        }
        scoped<GetDeviceLocationHistory> {
            DefaultGetDeviceLocationHistory(
                service = get<DeviceLocationService>(),
            )
        }
        // A factory builds a new view model on every request, but each one shares the scoped
        // delegate and use case.
        factory<DeviceLocationHistoryViewModel> {
            // A Device must be resolvable from this scope, or Koin throws here.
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
