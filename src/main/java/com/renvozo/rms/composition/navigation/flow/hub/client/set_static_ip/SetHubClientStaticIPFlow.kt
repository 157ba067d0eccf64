package com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.sethubclientstaticip.HubClientConfiguration
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Bindings here live as long as the flow's named scope; the same navigator instance also resolves
 * as SetHubClientStaticIPApi.
 */
private val scope: Module = module {
    scope<SetHubClientStaticIPFlow> {
        scoped {
            SetHubClientStaticIPNavigator(
                navigator = get(),
                crashlytics = get(),
            )
        } bind SetHubClientStaticIPApi::class
    }
}

class SetHubClientStaticIPFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the flow's scope if it is still open, otherwise creates it
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<SetHubClientStaticIPFlow>(Scopes.SET_HUB_CLIENT_STATIC_IP.name)
    }

    fun start(configuration: HubClientConfiguration) {
        crashlytics.log("SetHubClientStaticIPFlow: start")
        // Declared before the screen is resolved, so the screen and its scoped dependencies can
        // get this configuration.
        scope.declare(
            instance = configuration,
        )

        navigator.push(
            screen = scope.get<SetHubClientStaticIPScreen>(),
        )
    }

    companion object {
        val module: Module = scope
    }
}
