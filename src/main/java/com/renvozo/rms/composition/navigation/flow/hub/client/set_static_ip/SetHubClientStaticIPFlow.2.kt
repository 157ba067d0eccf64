package com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIP
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultSetHubClientStaticIP
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.hub.client.set_static_ip.StaticIPFieldExplanationModal
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreen
import org.koin.dsl.module

internal val scope = module {
    scope<SetHubClientStaticIPFlow> {
        scoped {
            // One screen per flow scope, which is handed the scope itself.
            SetHubClientStaticIPScreen(
                this,
                get(),
                get(),
            )
        }

        // A new modal is built for each push.
        factory {
            StaticIPFieldExplanationModal(
                screenFactory = get(),
                modalDelegate = get()
            )
        }

        // Navigation callbacks of the flow; leaving it closes the flow's scope.
        scoped<SetHubClientStaticIPViewModel.Delegate> {
            object : SetHubClientStaticIPViewModel.Delegate {
                override fun onBack() {
                    this@scoped.get<Crashlytics>()
                        .log("SetHubClientStaticIPFlow: setHubClientStaticIPDelegate: onBack")
                    this@scoped.get<Navigator>().pop()
                    // Close only after pop and the other lookups, because nothing more can be
                    // resolved from the scope once it is closed. Closing drops the scoped screen,
                    // delegate and use case.
                    this@scoped.close()
                }

                override fun onExplainIPAddressField() {
                    this@scoped.get<Crashlytics>()
                        .log("SetHubClientStaticIPFlow: setHubClientStaticIPDelegate: onExplainIPAddressField")
                    this@scoped.get<Navigator>().push(this@scoped.get<StaticIPFieldExplanationModal>())
                }
            }
        }

        scoped<SetHubClientStaticIP> { DefaultSetHubClientStaticIP(vpnUserService = get()) }

        // A factory, so each lookup builds a new view model with its own pop-up controller, while
        // the delegate and use case stay shared within the scope.
        factory {
            SetHubClientStaticIPViewModel(
                configuration = get(),
                setHubClientStaticIP = get(),
                popUpController = DefaultPopUpController(),
                delegate = get(),
            )
        }
    }
}
