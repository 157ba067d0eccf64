/*
 * Shows the device VPN configuration screen inside its own Koin scope. The scope is created on
 * first access, with the DEVICE_VPN_CONFIGURATION name as its id, and start() then resolves the
 * screen from it and pushes that screen on the navigator.
 */
package com.renvozo.rms.composition.navigation.flow.device.vpn_configuration

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class DeviceVPNConfigurationFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * getOrCreateScope reuses an open scope with this id, so repeated starts share one set of
     * scoped instances until that scope is closed.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            Scopes.DEVICE_VPN_CONFIGURATION.name,
            named<DeviceVPNConfigurationFlow>()
        )
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    fun start() {
        crashlytics.log("DeviceVPNConfigurationFlow: start")
        val screen = scope.get<DeviceVPNConfigurationScreen>()
        navigator.push(screen = screen)
    }

    companion object {

        val module = scope
    }
}
