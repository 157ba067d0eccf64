package com.renvozo.rms.composition.navigation.flow.hub.client.add

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.addhubclient.AddHubClientViewModel
import com.renvozo.features.addhubclient.customuser.AddCustomUserAsHubClient
import com.renvozo.features.addhubclient.customuser.AddCustomUserHubClientViewModel
import com.renvozo.features.addhubclient.device.AddDeviceAsHubClient
import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel
import com.renvozo.features.addhubclient.device.GetRMSDevicesForHubClient
import com.renvozo.features.addhubclient.rmsuser.AddRMSUserHubClientViewModel
import com.renvozo.features.addhubclient.rmsuser.AddUserAsHubClient
import com.renvozo.features.addhubclient.rmsuser.GetRMSUsersForHubClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultAddCustomUserAsHubClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultAddDeviceAsHubClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultAddUserAsHubClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultGetRMSDevicesForHubClient
import com.renvozo.rms.composition.features.hub.usecase.client.DefaultGetRMSUsersForHubClient
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreenFactory
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.vpn.user.VPNUserService
import org.koin.core.module.Module
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

/**
 * Koin module of the flow that adds clients to a hub.
 * The hub id and the client added callback are taken from the scope
 * as [HubIdForClient] and [OnClientAdded].
 */
internal val scope: Module = module {

            // AddHubClientTabs, HubIdForClient and OnClientAdded are not defined here; they must
            // be resolvable from this scope, or the view model lookups fail when first requested.
            scope<AddHubClientFlow> {

                // Screen
                scoped {
                    // The scope itself is passed so the screen resolves its view model from this
                    // flow rather than from the root.
                    AddHubClientScreen(
                        this,
                        get<AddHubClientScreenFactory>(),
                    )
                }

                // Delegate & ViewModel
                scoped<AddHubClientViewModel.Delegate> {
                    // Scoped, so every view model created in this flow shares the same delegate
                    // and its back action closes this exact scope.
                    object : AddHubClientViewModel.Delegate {
                        override fun onBack() {
                            get<Crashlytics>().log("AddHubClientFlow: addHubClientDelegate: onBack")
                            get<Navigator>().pop()
                            // Closing the flow scope drops every scoped instance, so the next flow
                            // starts fresh; it stays last because the get calls above must run
                            // while the scope is still open.
                            close()
                        }
                    }
                }

                // A factory builds a new view model on every request, while the delegate and use
                // cases it reaches stay shared within the scope.
                factory {
                    AddHubClientViewModel(
                        availableTabs = get<AddHubClientTabs>().tabs,
                        alertCoordinator = get<Alert.Coordinator>(),
                        delegate = get<AddHubClientViewModel.Delegate>(),
                    )
                }

                // Extension functions register the three tab components into this same scope, so
                // they share its lifetime and its HubIdForClient.
                rmsUserComponents()
                rmsDeviceComponents()
                customUserComponents()
            }
        }

private fun ScopeDSL.rmsUserComponents() {
    // Screen
    scoped {
        AddRMSUserHubClientTabScreen(
            this,
            get<AddRMSUserHubClientTabScreenFactory>(),
        )
    }

    scoped<GetRMSUsersForHubClient> {
        DefaultGetRMSUsersForHubClient(
            vpnUserService = get<VPNUserService>(),
            userService = get<UserService>(),
        )
    }

    scoped<AddUserAsHubClient> {
        DefaultAddUserAsHubClient(
            vpnUserService = get<VPNUserService>(),
        )
    }

    // Untyped get() calls are resolved by parameter type, so they pick up the use cases declared
    // above. Each view model creates its own pop-up controller instead of sharing one through
    // Koin.
    factory {
        AddRMSUserHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onClientAdded = get<OnClientAdded>().callback,
            getRMSUsers = get(),
            popUpController = DefaultPopUpController(),
            alertCoordinator = get<Alert.Coordinator>(),
            addRMSUserAsHubClient = get(),
        )
    }
}

private fun ScopeDSL.rmsDeviceComponents() {
    // Screen
    scoped {
        AddDeviceHubClientTabScreen(
            this,
            get<AddDeviceHubClientTabScreenFactory>(),
        )
    }

    // Declared as a factory, unlike the other use cases, so each request builds a new instance.
    factory<GetRMSDevicesForHubClient> {
        DefaultGetRMSDevicesForHubClient(
            vpnUserService = get<VPNUserService>(),
            deviceService = get<DeviceService>(),
            deviceStatisticsService = get<DeviceStatisticsService>(),
        )
    }

    scoped<AddDeviceAsHubClient> {
        DefaultAddDeviceAsHubClient(
            vpnUserService = get<VPNUserService>(),
        )
    }

    factory {
        AddDeviceHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onClientAdded = get<OnClientAdded>().callback,
            getRMSDevices = get(),
            popUpController = DefaultPopUpController(),
            addDeviceAsHubClient = get(),
            alertCoordinator = get<Alert.Coordinator>(),
        )
    }
}

private fun ScopeDSL.customUserComponents() {
    // Screen
    scoped {
        AddCustomUserHubClientTabScreen(
            this,
            get<AddCustomUserHubClientTabScreenFactory>(),
        )
    }

    scoped<AddCustomUserAsHubClient> {
        DefaultAddCustomUserAsHubClient(
            vpnUserService = get<VPNUserService>(),
        )
    }

    factory {
        AddCustomUserHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onClientAdded = get<OnClientAdded>().callback,
            addCustomUserAsHubClient = get(),
            popUpController = DefaultPopUpController(),
        )
    }
}
