/*
 * Registers each VPN hub screen in a Koin module as a singleton built by the shared ScreenFactory,
 * which is resolved from the same container. Because `single` is used, each factory method runs at
 * most once per container, when its screen is first requested.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import org.koin.core.module.Module

/**
 * Call this inside a Koin module block. A ScreenFactory must also be registered, or `get` fails on
 * first lookup.
 */
fun Module.vpnScreenFactories() {
    // The factory is resolved inside the lambda, so lookup waits until this screen is requested,
    // not when the module loads.
    single { get<ScreenFactory>().createNewVPNHub() }

    single { get<ScreenFactory>().addVPNDevice() }

    single { get<ScreenFactory>().hubDetails() }

    single { get<ScreenFactory>().hubGeneralInfoTab() }

    single { get<ScreenFactory>().hubClientsTab() }

    single { get<ScreenFactory>().addRMSUserHubClientTab() }

    single { get<ScreenFactory>().addDeviceHubClientTab() }

    single { get<ScreenFactory>().addCustomUserHubClientTab() }

    single { get<ScreenFactory>().hubRoutesTab() }

    single { get<ScreenFactory>().hubEndpointsTab() }

    single { get<ScreenFactory>().hubDataUsageTab() }

    single { get<ScreenFactory>().hubConnectionLogsTab() }

    single { get<ScreenFactory>().hubConfiguration() }

    single { get<ScreenFactory>().createNewDHCPOption() }

    single { get<ScreenFactory>().changeVPNServerConfiguration() }

    single { get<ScreenFactory>().activeHubSessions() }

    single { get<ScreenFactory>().selectLocation() }

    single { get<ScreenFactory>().setHubClientStaticIP() }

    single { get<ScreenFactory>().addHubClient() }
}
