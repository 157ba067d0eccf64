package com.renvozo.rms.composition.navigation.flow.hub.create_new

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

class NewVPNHubFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the flow scope if it is already open, otherwise opens it
    override val scope: Scope by lazy {
        getKoin().getScopeOrNull(Scopes.NEW_VPN_HUB.name)
            ?: getKoin().createScope(Scopes.NEW_VPN_HUB.name, TypeQualifier(NewVPNHubFlow::class))
    }

    companion object {

        private val module = scope

        fun getModule() = module
    }

    fun start(vpnType: VPNType, onCreated: (VPNType) -> Unit = {}) {
        crashlytics.log("NewVPNHubFlow: start")
        // Both values are declared before the screen is resolved, so the screen's dependencies can
        // be taken from this scope.
        scope.declare(vpnType)
        scope.declare(
            OnHubCreatedCallback {
                crashlytics.log("NewVPNHubFlow: start: onHubCreatedCallback")
                onCreated(it)
            }
        )

        navigator.push(scope.get<CreateNewVPNHubScreen>())
    }
}
