/*
 * Declares Koin bindings that exist only inside a scope keyed to DeviceVPNConfigurationFlow, so
 * each open flow scope holds one screen and one delegate. The view model obtains its delegate from
 * that same scope.
 */
package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationDelegate
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationViewModel
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val scope = module {
    scope<DeviceVPNConfigurationFlow> {
        // Scoped, so repeated lookups in one flow scope return the same screen, which gets the
        // scope itself to resolve further items.
        scoped {
            DeviceVPNConfigurationScreen(
                scope = this,
                factory = get<DeviceVPNConfigurationScreenFactory>()
            )
        }
        // Bound under the interface type so that the view model's
        // get<DeviceVPNConfigurationDelegate>() finds this instance.
        scoped<DeviceVPNConfigurationDelegate> {
            DefaultDeviceVPNConfigurationDelegate(
                scope = this,
                navigator = get<Navigator>(),
                crashlytics = get<Crashlytics>()
            )
        }
        viewModel {
            DeviceVPNConfigurationViewModel(
                delegate = get<DeviceVPNConfigurationDelegate>()
            )
        }
    }
}
