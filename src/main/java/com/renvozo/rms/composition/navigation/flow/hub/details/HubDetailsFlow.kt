/*
 * Opens the hub details screen for one hub inside a Koin scope, and defines the Koin module that
 * supplies that screen, its delegate, its view model and its tab screens. start() gets or creates
 * the scope and declares the hub, a fresh HubFetchRequestor, the back callback and a Tabs list
 * into it. It then resolves HubDetailsScreen and pushes it on the navigator. Each tab holds a
 * lambda that returns the screen for that tab. The lambdas share one currentTab variable, so a tab
 * screen is resolved again only when the tab changes. The module below binds its definitions under
 * the HubDetailsFlow scope type, which is the qualifier start() uses to create the scope.
 */
package com.renvozo.rms.composition.navigation.flow.hub.details

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.details.HubDetailsTab
import com.renvozo.features.vpnhubs.details.HubFetchRequestor
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.hub.details.HubDetailsScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.clients.HubClientsTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.configuration.HubConfigurationTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs.HubConnectionLogsTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.data_usage.HubDataUsageTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.endpoints.HubEndpointsTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.general_info.HubGeneralInfoTabScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.routes.HubRoutesTabScreen
import com.renvozo.utils.CurrentPlatform
import com.renvozo.utils.currentPlatform
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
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
import org.koin.dsl.module

class HubDetailsFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
): KoinScopeComponent {
    // Reuses the shared hub details scope if it is already open
    override val scope by lazy {
        val koin = getKoin()
        val scopeName = Scopes.HUB_DETAILS.name
        // The TypeQualifier must match scope<HubDetailsFlow> in the module below, or none of the
        // scoped definitions resolve in the created scope.
        koin.getScopeOrNull(scopeName) ?: koin.createScope(scopeName, TypeQualifier(HubDetailsFlow::class))
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() {
        super.closeScope()
    }

    override fun getKoin(): Koin = super.getKoin()

    fun start(sharedHub: Hub, onBacked: () -> Unit = {}) {
        // Every start logs the hub id, so a crash report can be traced back to the hub that was
        // opened.
        crashlytics.log("HubDetailsFlow: start (hubId = ${sharedHub.id})")

        // The view model's hub = get() resolves to this declared instance, so this must run before
        // HubDetailsScreen is resolved.
        scope.declare(sharedHub)
        scope.declare(HubFetchRequestor())

        // The lambda is wrapped in OnBacked so it can be declared and fetched by its type. The
        // view model later unwraps it through callback, and the default is a no-op.
        scope.declare(OnBacked(onBacked))

        // The flow starts on the general info tab. This first resolve goes through no tab lambda,
        // so it is not logged.
        var currentTab: Screen = scope.get<HubGeneralInfoTabScreen>()

        // List order is tab order. A quick hub gets GENERAL, CLIENTS, ENDPOINTS, DATA_USAGE
        // (Android only) and CONNECTION_LOGS. Any other hub gets GENERAL, CLIENTS, ROUTES,
        // DATA_USAGE (Android only) and CONFIGURATION. So on Android each kind has five tabs;
        // elsewhere each has four.
        val tabs = Tabs(
            buildList {
                add(
                    HubDetailsTab(HubDetailsTab.Type.GENERAL) {
                        // Every tab lambda follows the same pattern. If the shared currentTab
                        // already has this tab's screen type, that screen is returned as is.
                        // Otherwise the screen is resolved from the scope, logged, and stored as
                        // the new currentTab. For example, picking CLIENTS while on GENERAL
                        // resolves HubClientsTabScreen and logs its name. Picking CLIENTS again
                        // returns it without a log.
                        if (currentTab is HubGeneralInfoTabScreen) {
                            currentTab
                        } else {
                            currentTab = scope.get<HubGeneralInfoTabScreen>().also { logChangedTab(it) }
                            currentTab
                        }
                    }
                )
                add(
                    HubDetailsTab(HubDetailsTab.Type.CLIENTS) {
                        if (currentTab is HubClientsTabScreen) {
                            currentTab
                        } else {
                            currentTab = scope.get<HubClientsTabScreen>().also { logChangedTab(it) }
                            currentTab
                        }
                    }
                )
                // ROUTES and CONFIGURATION are added only for hubs that are not quick. ENDPOINTS
                // and CONNECTION_LOGS are added only for quick hubs, so each hub kind gets exactly
                // one tab from each pair.
                if (!sharedHub.isQuick) {
                    add(
                        HubDetailsTab(HubDetailsTab.Type.ROUTES) {
                            if (currentTab is HubRoutesTabScreen) {
                                currentTab
                            } else {
                                currentTab = scope.get<HubRoutesTabScreen>().also { logChangedTab(it) }
                                currentTab
                            }
                        }
                    )
                }
                if (sharedHub.isQuick) {
                    add(
                        HubDetailsTab(HubDetailsTab.Type.ENDPOINTS) {
                            if (currentTab is HubEndpointsTabScreen) {
                                currentTab
                            } else {
                                currentTab = scope.get<HubEndpointsTabScreen>().also { logChangedTab(it) }
                                currentTab
                            }
                        }
                    )
                }
                // DATA_USAGE depends only on the platform, not on the kind of hub.
                if (currentPlatform == CurrentPlatform.ANDROID) {
                    add(
                        HubDetailsTab(HubDetailsTab.Type.DATA_USAGE) {
                            if (currentTab is HubDataUsageTabScreen) {
                                currentTab
                            } else {
                                currentTab = scope.get<HubDataUsageTabScreen>().also { logChangedTab(it) }
                                currentTab
                            }
                        }
                    )
                }
                if (!sharedHub.isQuick) {
                    add(
                        HubDetailsTab(HubDetailsTab.Type.CONFIGURATION) {
                            if (currentTab is HubConfigurationTabScreen) {
                                currentTab
                            } else {
                                currentTab = scope.get<HubConfigurationTabScreen>().also { logChangedTab(it) }
                                currentTab
                            }
                        }
                    )
                }
                if (sharedHub.isQuick) {
                    add(
                        HubDetailsTab(HubDetailsTab.Type.CONNECTION_LOGS) {
                            if (currentTab is HubConnectionLogsTabScreen) {
                                currentTab
                            } else {
                                currentTab = scope.get<HubConnectionLogsTabScreen>().also { logChangedTab(it) }
                                currentTab
                            }
                        }
                    )
                }
            }
        )

        // Tabs must be declared before HubDetailsScreen is resolved, because the view model reads
        // get<Tabs>().tabs.
        scope.declare(tabs)

        val screen = scope.get<HubDetailsScreen>()
        // The screen was resolved from the scope after all declarations, so its dependencies see
        // this hub, its requestor and its tabs.
        navigator.push(screen)
    }

    private fun logChangedTab(tab: Screen) {
        // Logs the simple class name of the newly selected tab screen, for example
        // HubRoutesTabScreen.
        crashlytics.log("HubDetailsFlow: start: currentTab: ${tab::class.simpleName}")
    }

    companion object {
        /**
         * This resolves to the top-level scope module below, because the companion has no scope
         * member of its own.
         */
        val module: Module = scope
    }
}

internal val scope = module {
    scope<HubDetailsFlow> {
        // The screen receives the Koin Scope itself, along with a factory resolved from that same
        // scope.
        scoped { HubDetailsScreen(scope = this, factory = get()) }
        scoped<HubDetailsDelegate> {
            DefaultHubDetailsDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }
        // Being scoped, the view model is built once per scope. On that build it gets a new
        // DefaultPopUpController and takes the plain tab list and the callback out of their
        // wrappers.
        scoped<HubDetailsViewModel> {
            HubDetailsViewModel(
                tabs = get<Tabs>().tabs,
                hub = get(),
                hubFetchRequestor = get(),
                enableHubUseCase = get(),
                disableHubUseCase = get(),
                removeHubUseCase = get(),
                delegate = get(),
                onBacked = get<OnBacked>().callback,
                alert = get(),
                popUpController = DefaultPopUpController(),
            )
        }

        // The tab screen definitions are registered inside this same scope block, so that
        // scope.get<Hub...TabScreen>() in start() can resolve them. All seven are registered even
        // though a given hub shows only some of them.
        hubGeneralInfoScreenComponents()
        hubClientsScreenComponents()
        hubRoutesScreenComponents()
        hubEndpointsScreenComponents()
        hubDataUsageScreenComponents()
        hubConfigurationScreenComponents()
        hubConnectionLogsScreenComponents()
    }
}
