/*
 * Registers, inside a Koin scope, the hub configuration tab screen, its delegate, three use cases
 * and the view model that uses them. Scoped entries are created once per scope and shared, while
 * the view model is built anew on each lookup. Koin resolves each get() only when an instance is
 * requested, so the order of these declarations does not matter.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details.components

import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.features.vpnhubs.details.configuration.ConfigurationViewModel
import com.renvozo.features.vpnhubs.details.configuration.DeleteHubDHCPOption
import com.renvozo.features.vpnhubs.details.configuration.GetHubConfigurationInfo
import com.renvozo.features.vpnhubs.details.configuration.GetHubDHCPOptions
import com.renvozo.rms.composition.features.hub.usecase.configuration.DefaultDeleteHubDHCPOption
import com.renvozo.rms.composition.features.hub.usecase.configuration.DefaultGetHubConfigurationInfo
import com.renvozo.rms.composition.features.hub.usecase.configuration.DefaultGetHubDHCPOptions
import com.renvozo.rms.composition.navigation.flow.hub.details.delegate.DefaultConfigurationDelegate
import com.renvozo.rms.composition.navigation.screens.hub.details.configuration.HubConfigurationTabScreen
import org.koin.dsl.ScopeDSL

fun ScopeDSL.hubConfigurationScreenComponents() {
    // The screen receives the enclosing scope itself
    scoped { HubConfigurationTabScreen(this, get()) }
    // Binding under the interface type means requests for ConfigurationViewModel.Delegate get this
    // implementation, while asking for DefaultConfigurationDelegate by its own type would not
    // resolve.
    scoped<ConfigurationViewModel.Delegate> { DefaultConfigurationDelegate(get()) }
    scoped<GetHubConfigurationInfo> { DefaultGetHubConfigurationInfo(get()) }
    scoped<GetHubDHCPOptions> { DefaultGetHubDHCPOptions(get()) }
    scoped<DeleteHubDHCPOption> { DefaultDeleteHubDHCPOption(get()) }
    // factory creates a new view model for every request, so its state is not kept between lookups
    // in the same scope.
    factory {
        // Seven arguments are resolved from the graph by type. The pop-up controller is
        // constructed here, so each view model gets its own instance instead of one shared through
        // the scope.
        ConfigurationViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            DefaultPopUpController(),
            get(),
            get()
        )
    }
}
