/*
 * Runs a screen flow that edits a hub's VPN server configuration inside its own Koin scope. start
 * logs the hub id, declares the configuration and a wrapped OnVPNServerUpdated callback in the
 * scope, then pushes the scoped screen. The module builds the screen, a back delegate, the use
 * case and the view model from that scope. The view model reads the declared configuration and
 * callback, so start must declare them before it is resolved.
 */
package com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.change_vpn_server_configuration.VPNServerConfiguration
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfiguration
import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfigurationViewModel
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.rms.composition.features.hub.usecase.DefaultChangeVPNServerConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.dsl.module

class ChangeVPNServerConfigurationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    /**
     * The scope is created on first access, with the enum entry's name as its id.
     */
    override val scope: Scope by lazy { getKoin().getOrCreateScope<ChangeVPNServerConfigurationFlow>(Scopes.CHANGE_VPN_SERVER_CONFIGURATION.name) }

    fun start(
        configuration: VPNServerConfiguration,
        onUpdated: (message: String?) -> Unit
    ) {
        crashlytics.log("ChangeVPNServerConfigurationFlow: start (hubId = ${configuration.hubId})")
        scope.declare(configuration)
        scope.declare(
            OnVPNServerUpdated {
                crashlytics.log("ChangeVPNServerConfigurationFlow: start (hubId = ${configuration.hubId}): onUpdated callback")
                onUpdated(it)
            }
        )
        navigator.push(scope.get<ChangeVPNServerConfigurationScreen>())
    }

    companion object {
        // Koin module declared at file level for this flow's scope
        val module: Module = com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration.scope
    }
}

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
                 * Guards against repeated back events, so the scope is closed and the navigator
                 * popped only once per delegate.
                 */
                private var popped = false
                override fun onBack() {
                    if (popped) return
                    popped = true
                    get<Crashlytics>().log("ChangeVPNServerConfigurationFlow: changeVPNServerConfigurationDelegate: onBack")
                    // Closing the scope releases its scoped screen, delegate and use case along
                    // with the declared values.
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
                configuration = get(),
                onUpdated = get<OnVPNServerUpdated>().callback,
                changeVPNServerConfiguration = get(),
                popUpController = DefaultPopUpController(),
                delegate = get(),
            )
        }
    }
}
