/*
 * Registers, inside one Koin scope, the general-info tab screen, its view-model delegate and the
 * hub-info use case as one instance per scope, plus a view model rebuilt on every request.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.vpnhubs.details.general_info.GeneralInfoViewModel
import com.renvozo.features.vpnhubs.details.general_info.GetHubGeneralInfo
import com.renvozo.rms.composition.features.hub.usecase.DefaultGetHubGeneralInfo
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.hub.details.delegate.DefaultGeneralInfoDelegate
import com.renvozo.rms.composition.navigation.screens.hub.details.general_info.HubGeneralInfoTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.general_info.HubGeneralInfoTabScreenFactory
import org.koin.dsl.ScopeDSL

fun ScopeDSL.hubGeneralInfoScreenComponents() {
    scoped { HubGeneralInfoTabScreen(this, get<HubGeneralInfoTabScreenFactory>()) }
    // Bound to the Delegate interface, so the view model's matching get() resolves this scoped
    // instance.
    scoped<GeneralInfoViewModel.Delegate> {
        DefaultGeneralInfoDelegate(this, get<Navigator>(), get(), )
    }
    scoped<GetHubGeneralInfo> {
        DefaultGetHubGeneralInfo(get())
    }

    // factory builds a new view model on every resolution, each with its own
    // DefaultPopUpController created here rather than shared through the scope.
    factory {
        GeneralInfoViewModel(
            get(), get(), get(),
            get(), DefaultPopUpController(), get()
        )
    }
}
