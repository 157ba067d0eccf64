/*
 * Wires a Koin-scoped navigation flow for adding a client to a hub from one of three tabs: RMS
 * users, RMS devices or a custom user. AddHubClientFlow.start puts the hub id, a completion
 * callback and the tab list into the flow's scope, then pushes the container screen. The module
 * below makes screens and most use cases scoped, so one scope shares one of each, while ViewModels
 * are factories built from the declared hub id and callback. The flow ends through the delegate's
 * onBack, which pops the screen and closes the scope; adding a client also leads there.
 */
package com.renvozo.rms.composition.navigation.flow.hub.client.add

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.AddHubClientTab
import com.renvozo.features.addhubclient.AddHubClientViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.DefaultPopUpController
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
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreenFactory
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.statistics.DeviceStatisticsService
import com.renvozo.rms.services.user.UserService
import com.renvozo.rms.services.vpn.user.VPNUserService
import org.koin.dsl.ScopeDSL

/**
 * Keeps the navigator and logger for start and its callbacks; as a KoinScopeComponent, its scope
 * property is where every flow object is resolved.
 */
class AddHubClientFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses the existing ADD_HUB_CLIENT scope or creates it on first access
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.ADD_HUB_CLIENT.name
        // The TypeQualifier binds a new scope to the scope<AddHubClientFlow> block of the module
        // so its definitions resolve there; if a scope with this id already exists, it is returned
        // as is, so flow instances share it.
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(AddHubClientFlow::class))
    }

    /**
     * Only calls the default closing; in practice the scope is closed by the delegate's onBack.
     */
    @Deprecated(message = "not used internaly anymore")
    override fun closeScope() = super.closeScope()

    /**
     * Must run before any tab ViewModel is built, because those factories read HubIdForClient and
     * OnClientAdded from the scope.
     */
    fun start(hubId: Int, onAdded: () -> Unit) {
        crashlytics.log("AddHubClientFlow: start (hubId = $hubId)")

        val screen = scope.get<AddHubClientScreen>()

        // Fetched eagerly so the RMS users tab is the one first shown; the screen is scoped, so a
        // later get returns this same instance. The local var is captured by all three tab
        // lambdas, so they share one selected tab.
        var currentTab: Screen = scope.get<AddRMSUserHubClientTabScreen>()

        // The tab ViewModel factories unwrap this as their hubId.
        scope.declare(HubIdForClient(hubId))
        scope.declare(
            OnClientAdded {
                crashlytics.log("AddHubClientFlow: start: onAdded callback")
                onAdded()
                scope.get<AddHubClientViewModel.Delegate>().onBack()
            },
        )

        // Each tab keeps the current screen if it already has the tab's type, otherwise switches to a new one
        scope.declare(
            AddHubClientTabs(
                listOf(
                    AddHubClientTab(
                        AddHubClientTab.Type.RMS_USERS,
                        {
                            // Example: the RMS users tab is shown and devices is picked, so
                            // currentTab is not a device screen; the scoped device screen is
                            // fetched, stored and logged. Picking devices again returns it with no
                            // log.
                            when (currentTab) {
                                is AddRMSUserHubClientTabScreen -> currentTab
                                else -> {
                                    currentTab = scope.get<AddRMSUserHubClientTabScreen>()
                                    logChangedTab(currentTab)
                                    currentTab
                                }
                            }
                        },
                    ),
                    AddHubClientTab(
                        AddHubClientTab.Type.RMS_DEVICES,
                        {
                            when (currentTab) {
                                is AddDeviceHubClientTabScreen -> currentTab
                                else -> {
                                    currentTab = scope.get<AddDeviceHubClientTabScreen>()
                                    logChangedTab(currentTab)
                                    currentTab
                                }
                            }
                        },
                    ),
                    AddHubClientTab(
                        AddHubClientTab.Type.CUSTOM_USER,
                        {
                            when (currentTab) {
                                is AddCustomUserHubClientTabScreen -> currentTab
                                else -> {
                                    currentTab = scope.get<AddCustomUserHubClientTabScreen>()
                                    logChangedTab(currentTab)
                                    currentTab
                                }
                            }
                        },
                    ),
                ),
            ),
        )

        // Pushed last, after the declarations, so anything the screen resolves from the scope is
        // already there.
        navigator.push(screen)
    }

    /**
     * Logs only the class name; an anonymous class has none and the template prints null.
     */
    private fun logChangedTab(currentTab: Screen) {
        crashlytics.log("AddHubClientFlow: start: currentTab: ${currentTab::class.simpleName}")
    }

    companion object {

        /**
         * In the companion, scope means the file-level Module, because the instance property of
         * the same name needs an instance; this exposes the private module for loading.
         */
        val module: Module = scope
    }
}

/**
 * Koin module of the flow that adds clients to a hub.
 * The hub id and the client added callback are taken from the scope
 * as [HubIdForClient] and [OnClientAdded].
 */
private val scope: Module = module {

            // These definitions resolve only in scopes created with the AddHubClientFlow type
            // qualifier, which the flow's scope property uses.
            scope<AddHubClientFlow> {

                // Screen
                scoped {
                    // Scoped, so each get in one flow scope returns the same screen; it takes the
                    // scope itself as first argument.
                    AddHubClientScreen(
                        this,
                        get<AddHubClientScreenFactory>(),
                    )
                }

                // Delegate & ViewModel
                scoped<AddHubClientViewModel.Delegate> {
                    // One delegate per scope, shared by the container ViewModel and the
                    // OnClientAdded callback.
                    object : AddHubClientViewModel.Delegate {
                        override fun onBack() {
                            // this@scoped is the flow scope; the check makes a second onBack, such
                            // as one after closing, return without popping another screen.
                            if (this@scoped.closed) return
                            get<Crashlytics>().log("AddHubClientFlow: addHubClientDelegate: onBack")
                            // Logging and popping come before close() because both resolve through
                            // this scope, and Koin refuses to resolve from a closed scope.
                            get<Navigator>().pop()
                            close()
                        }
                    }
                }

                // A factory, so each get builds a new ViewModel; tabs comes from the
                // AddHubClientTabs declared in start, so resolving this earlier finds no
                // definition.
                factory {
                    AddHubClientViewModel(
                        tabs = get<AddHubClientTabs>().tabs,
                        alert = get<Alert.Coordinator>(),
                        delegate = get<AddHubClientViewModel.Delegate>(),
                    )
                }

                // The tab definitions live in separate extensions but register into this same flow
                // scope.
                rmsUserComponents()
                rmsDeviceComponents()
                customUserComponents()
            }
        }

/**
 * Registers the RMS users tab: its screen, a lookup and an add use case, and its ViewModel.
 */
private fun ScopeDSL.rmsUserComponents() {
    // Screen
    scoped {
        AddRMSUserHubClientTabScreen(
            this,
            get<AddRMSUserHubClientTabScreenFactory>(),
        )
    }

    // One lookup per scope, built on VPNUserService and UserService.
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

    // Each get builds a fresh ViewModel with its own DefaultPopUpController; the two use cases are
    // filled by type through get().
    factory {
        AddRMSUserHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onAdded = get<OnClientAdded>().callback,
            getRMSUsers = get(),
            popUpController = DefaultPopUpController(),
            alert = get<Alert.Coordinator>(),
            addUserClient = get(),
        )
    }
}

/**
 * Registers the RMS devices tab the same way as the users tab.
 */
private fun ScopeDSL.rmsDeviceComponents() {
    // Screen
    scoped {
        AddDeviceHubClientTabScreen(
            this,
            get<AddDeviceHubClientTabScreenFactory>(),
        )
    }

    // Unlike the other use cases this is a factory, so each device ViewModel gets its own lookup
    // instance.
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

    // Takes the same hub id and callback as the other tabs, so adding a device also runs onAdded
    // and leaves the flow.
    factory {
        AddDeviceHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onAdded = get<OnClientAdded>().callback,
            getRMSDevices = get(),
            popUpController = DefaultPopUpController(),
            addDeviceClient = get(),
            alert = get<Alert.Coordinator>(),
        )
    }
}

/**
 * Registers the custom user tab, which has no lookup use case.
 */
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

    // Unlike the other tab ViewModels, this one takes no alert coordinator, only the add use case
    // and a new pop-up controller.
    factory {
        AddCustomUserHubClientViewModel(
            hubId = get<HubIdForClient>().value,
            onAdded = get<OnClientAdded>().callback,
            addCustomUserClient = get(),
            popUpController = DefaultPopUpController(),
        )
    }
}
