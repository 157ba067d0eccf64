package com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.addvpndevice.AddVPNDeviceDelegate
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModel
import com.renvozo.features.addvpndevice.AddVPNDeviceViewModelConfiguration
import com.renvozo.features.addvpndevice.ScanDeviceForVPNEndpoints
import com.renvozo.rms.composition.features.hub.usecase.DefaultScanDeviceForVPNEndpoints
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreen
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreenFactory

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Everything in here lives as long as an AddVPNDeviceFlow scope, so the screen, delegate and
 * scanner are one instance per scope.
 */
private val scope: Module = module {
    scope<AddVPNDeviceFlow> {
        scoped { AddVPNDeviceScreen(this, get<AddVPNDeviceScreenFactory>()) }
        // Receives the scope itself so that onBack can close it.
        scoped<AddVPNDeviceDelegate> { DefaultAddVPNDeviceDelegate(this, get<Navigator>(), get<Crashlytics>()) }
        scoped<ScanDeviceForVPNEndpoints> { DefaultScanDeviceForVPNEndpoints(get()) }
        // A factory, so each lookup builds a new view model with its own pop-up controller while
        // sharing the scoped delegate.
        factory<AddVPNDeviceViewModel> {
            AddVPNDeviceViewModel(
                configuration = get<AddVPNDeviceViewModelConfiguration>(),
                scanDeviceForVPNEndpoints = get(),
                alerts = get(),
                popUpController = DefaultPopUpController(),
                delegate = get<AddVPNDeviceDelegate>()
            )
        }
    }
}
