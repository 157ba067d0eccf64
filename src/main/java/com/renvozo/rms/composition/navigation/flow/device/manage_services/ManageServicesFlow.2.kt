package com.renvozo.rms.composition.navigation.flow.device.manage_services

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.features.manage_services.usecase.ToggleDeviceAutoExtend
import com.renvozo.features.manage_services.usecase.ToggleDeviceMonitoring
import com.renvozo.features.manage_services.usecase.ToggleDeviceService
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceAutoExtend
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceMonitoring
import com.renvozo.rms.composition.features.device.usecase.service.DefaultToggleDeviceService
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreen
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val scope = module {
    // Definitions here live only as long as a ManageServicesFlow scope, so each flow instance gets
    // its own screen, delegate and use cases.
    scope<ManageServicesFlow> {
        //Screens
        scoped { ManageServicesScreen(scope = this, factory = get<ManageServicesScreenFactory>()) }

        //Delegate
        scoped<ManageServicesViewModel.Delegate> { DefaultManageServicesDelegate(scope = this, navigator = get(), crashlytics = get()) }

        //Use cases
        scoped<ToggleDeviceService> { DefaultToggleDeviceService(deviceCredits = get()) }
        // Monitoring depends on the device service, not device credits.
        scoped<ToggleDeviceMonitoring> { DefaultToggleDeviceMonitoring(deviceService = get()) }
        scoped<ToggleDeviceAutoExtend> { DefaultToggleDeviceAutoExtend(deviceCredits = get()) }

        //View models
        viewModel {
            // Only the first device is handed to the view model, and creation throws if the
            // DevicesForManagement list is empty. A new DefaultPopUpController is built for each
            // view model rather than shared.
            ManageServicesViewModel(
                device = get<DevicesForManagement>().devices.first(),
                onServicesUpdated = get<OnServicesUpdatedCallback>().callback,
                toggleDeviceService = get(),
                toggleDeviceMonitoring = get(),
                toggleDeviceAutoExtend = get(),
                delegate = get(),
                popUpController = DefaultPopUpController()
            )
        }
    }
}
