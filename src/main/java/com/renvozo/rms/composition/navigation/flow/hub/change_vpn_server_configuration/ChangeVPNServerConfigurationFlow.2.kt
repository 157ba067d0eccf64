package com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfiguration
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.rms.composition.features.hub.usecase.DefaultChangeVPNServerConfiguration
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationScreen

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.dsl.module

/**
 * Everything here lives only as long as a ChangeVPNServerConfigurationFlow scope, and closing that
 * scope drops the screen, delegate and use case together.
 */
internal val scope = module {
    scope<ChangeVPNServerConfigurationFlow> {
        scoped {
            ChangeVPNServerConfigurationScreen(
                this,
                factory = get(),
            )
        }
        scoped<ChangeVPNServerConfigurationViewModel.Delegate> {
            object : ChangeVPNServerConfigurationViewModel.Delegate, KoinComponent {
                /**
                 * Guards against a second back event, such as a double tap, closing the scope and
                 * popping the navigator twice.
                 */
                private var popped = false
                override fun onBack() {
                    if (popped) return
                    popped = true
                    get<Crashlytics>().log("ChangeVPNServerConfigurationFlow: changeVPNServerConfigurationDelegate: onBack")
                    this@scoped.close()
                    get<Navigator>().pop()
                }
            }
        }
        scoped<ChangeVPNServerConfiguration> {
            DefaultChangeVPNServerConfiguration(vpnService = get())
        }
        // viewmodels
        factory {
            ChangeVPNServerConfigurationViewModel(
                currentConfiguration = get(),
                onVPNServerUpdated = get<OnVPNServerUpdated>().callback,
                changeVPNServerConfiguration = get(),
                popUpController = DefaultPopUpController(),
                delegate = get(),
            )
        }
    }
}
