/*
 * Runs the set-static-IP step inside a Koin scope: start declares the configuration there and
 * pushes the screen resolved from that same scope. The module below binds the screen, view model,
 * use case, delegate and explanation modal to that scope. The delegate ends the flow by popping
 * the screen and closing the scope.
 */
package com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.sethubclientstaticip.HubClientConfiguration
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIP
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultSetHubClientStaticIP
import com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip.StaticIPFieldExplanationModal

class SetHubClientStaticIPFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    // Reuses the flow's scope if it is still open, otherwise creates it
    override val scope: Scope by lazy {
        // The id is a constant, so all flow instances share one scope while it is open.
        getKoin().getOrCreateScope<SetHubClientStaticIPFlow>(Scopes.SET_HUB_CLIENT_STATIC_IP.name)
    }

    fun start(configuration: HubClientConfiguration) {
        crashlytics.log("SetHubClientStaticIPFlow: start")
        // This must come before the view model is resolved, because its configuration comes from
        // this declaration.
        scope.declare(
            instance = configuration,
        )

        navigator.push(
            screen = scope.get<SetHubClientStaticIPScreen>(),
        )
    }

    companion object {
        /**
         * The companion cannot see the instance scope property, so this name resolves to the
         * top-level module below.
         */
        val module: Module = scope
    }
}

/**
 * Bindings here live as long as the flow's named scope.
 */
private val scope = module {
    scope<SetHubClientStaticIPFlow> {
        scoped {
            // The screen receives the flow scope itself as this, plus two dependencies resolved
            // from it.
            SetHubClientStaticIPScreen(
                this,
                get(),
                get(),
            )
        }

        factory {
            StaticIPFieldExplanationModal(
                factory = get(),
                delegate = get()
            )
        }

        // Navigation callbacks of the flow; leaving it closes the flow's scope.
        scoped<SetHubClientStaticIPViewModel.Delegate> {
            object : SetHubClientStaticIPViewModel.Delegate {
                override fun onBack() {
                    // The guard stops a repeated onBack from popping again or resolving from the
                    // closed scope.
                    if (this@scoped.closed) return
                    this@scoped.get<Crashlytics>()
                        .log("SetHubClientStaticIPFlow: setHubClientStaticIPDelegate: onBack")
                    this@scoped.get<Navigator>().pop()
                    // Closing last drops the scoped screen, delegate and use case.
                    this@scoped.close()
                }

                override fun onExplainIPAddressField() {
                    this@scoped.get<Crashlytics>()
                        .log("SetHubClientStaticIPFlow: setHubClientStaticIPDelegate: onExplainIPAddressField")
                    this@scoped.get<Navigator>().push(this@scoped.get<StaticIPFieldExplanationModal>())
                }
            }
        }

        // There is one use case per scope, shared by every view model built here.
        scoped<SetHubClientStaticIP> { DefaultSetHubClientStaticIP(vpnUserService = get()) }

        factory {
            // Each resolution gives a new view model with its own pop-up controller but the scoped
            // delegate and use case.
            SetHubClientStaticIPViewModel(
                configuration = get(),
                setStaticIP = get(),
                popUpController = DefaultPopUpController(),
                delegate = get(),
            )
        }
    }
}
