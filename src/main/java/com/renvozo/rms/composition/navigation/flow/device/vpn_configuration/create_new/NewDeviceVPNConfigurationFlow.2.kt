package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new

import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel
import com.renvozo.features.newdevicevpnconfiguration.NewDeviceVPNConfigurationDelegate
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationScreen
import org.koin.dsl.module

/**
 * Screen and delegate are shared for the lifetime of the flow's scope, while each view model
 * request builds a new instance.
 */
internal val scope = module {
    scope<NewDeviceVPNConfigurationFlow> {
        scoped { CreateNewDeviceVPNConfigurationScreen(this, get()) }

        scoped<NewDeviceVPNConfigurationDelegate> {
            DefaultNewDeviceVPNConfigurationDelegate(this, get())
        }

        factory { CreateNewDeviceVPNConfigurationViewModel(get()) }
    }
}
