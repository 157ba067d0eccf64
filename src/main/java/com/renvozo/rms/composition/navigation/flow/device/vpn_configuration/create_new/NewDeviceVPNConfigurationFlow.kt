/*
 * Starts the new VPN configuration flow. The flow gets or creates a Koin scope under a fixed id,
 * resolves the creation screen from it and pushes that screen onto the navigator. The module binds
 * the screen, the back delegate and a view model in that scope, and the delegate closes the scope
 * when the user goes back.
 */
package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new

import com.renvozo.feature.Screen
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import com.renvozo.features.newdevicevpnconfiguration.CreateNewDeviceVPNConfigurationViewModel
import com.renvozo.features.newdevicevpnconfiguration.NewDeviceVPNConfigurationDelegate
import org.koin.dsl.module

class NewDeviceVPNConfigurationFlow(private val navigator: Navigator) : KoinScopeComponent {
    override val scope: Scope by lazy {
        val scopeId = Scopes.NEW_DEVICE_VPN_CONFIGURATION.name
        val qualifier = TypeQualifier(NewDeviceVPNConfigurationFlow::class)

        // Reuses a scope that is still open under this id instead of creating a second one with
        // the same id.
        getKoin().getScopeOrNull(scopeId) ?: getKoin().createScope(scopeId, qualifier)
    }

    fun start() {
        navigator.push(scope.get<CreateNewDeviceVPNConfigurationScreen>())
    }

    companion object {
        /**
         * Inside the companion, the name resolves to the package-level module below, not to the
         * instance scope property.
         */
        val module = scope
    }
}

internal val scope = module {
    scope<NewDeviceVPNConfigurationFlow> {
        scoped { CreateNewDeviceVPNConfigurationScreen(this, get()) }

        scoped<NewDeviceVPNConfigurationDelegate> {
            DefaultNewDeviceVPNConfigurationDelegate(this, get())
        }

        // Factory, so each request builds a new view model, unlike the scoped screen and delegate.
        factory { CreateNewDeviceVPNConfigurationViewModel(get()) }
    }
}
