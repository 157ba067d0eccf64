package com.renvozo.rms.composition.navigation.flow.hub.details

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.vpnhubs.details.HubDetailsDelegate
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubClientsScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubConfigurationScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubConnectionLogsScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubDataUsageScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubEndpointsScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubGeneralInfoScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.components.hubRoutesScreenComponents
import com.renvozo.rms.composition.navigation.flow.hub.details.delegate.DefaultHubDetailsDelegate
import com.renvozo.rms.composition.navigation.screens.hub.details.HubDetailsScreen
import org.koin.dsl.module

/**
 * Everything defined here lives only as long as a HubDetailsFlow scope, so each scope instance
 * gets its own screen, delegate and view model.
 */
internal val scope = module {
    scope<HubDetailsFlow> {
        // The screen receives this Koin scope so it can resolve definitions from the same scope.
        scoped { HubDetailsScreen(scope = this, factory = get()) }
        scoped<HubDetailsDelegate> {
            DefaultHubDetailsDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        // Tabs and OnBacked must be resolvable from this scope. The pop-up controller is built
        // here rather than injected, so each view model holds its own instance.
        scoped<HubDetailsViewModel> {
            HubDetailsViewModel(
                supportedTabs = get<Tabs>().tabs,
                hub = get(),
                hubFetchRequestor = get(),
                enableHub = get(),
                disableHub = get(),
                removeHub = get(),
                delegate = get(),
                onBacked = get<OnBacked>().callback,
                alertCoordinator = get(),
                popUpController = DefaultPopUpController(),
            )
        }

        // These are called inside this scope block, so the tab screens share the flow's scoped
        // instances.
        hubGeneralInfoScreenComponents()
        hubClientsScreenComponents()
        hubRoutesScreenComponents()
        hubEndpointsScreenComponents()
        hubDataUsageScreenComponents()
        hubConfigurationScreenComponents()
        hubConnectionLogsScreenComponents()
    }
}
