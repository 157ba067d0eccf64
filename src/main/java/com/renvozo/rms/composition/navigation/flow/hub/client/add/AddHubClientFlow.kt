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

private val scope: Module = module {
    scope<AddHubClientFlow> { }
}

class AddHubClientFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {

    // Reuses the existing ADD_HUB_CLIENT scope or creates it on first access
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.ADD_HUB_CLIENT.name
        // The qualifier must match the scope<AddHubClientFlow> declaration in the module above so
        // that definitions declared there apply to this scope.
        koin.scopeRegistry.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(AddHubClientFlow::class))
    }

    @Deprecated(message = "not used internaly anymore")
    override fun closeScope() = super.closeScope()

    fun start(hubId: Int, onAdded: () -> Unit) {
        crashlytics.log("AddHubClientFlow: start (hubId = $hubId)")

        val screen = scope.get<AddHubClientScreen>()

        // Shared by all three tab lambdas below and reassigned by them, so it always holds the
        // last tab handed out. Starting on the RMS user screen means the first RMS_USERS selection
        // returns it without resolving or logging.
        var currentTab: Screen = scope.get<AddRMSUserHubClientTabScreen>()

        // Declared into the shared scope so screens and view models resolved from it can get the
        // hub id and callback.
        scope.declare(HubIdForClient(hubId))
        scope.declare(
            OnClientAdded {
                crashlytics.log("AddHubClientFlow: start: onAdded callback")
                onAdded()
                // The caller's callback runs first, then the view model delegate is asked to go
                // back.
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
                            // Selecting the tab already shown returns the same screen instance and
                            // skips the log; switching resolves a screen from the scope and
                            // records it.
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

        navigator.push(screen)
    }

    private fun logChangedTab(currentTab: Screen) {
        crashlytics.log("AddHubClientFlow: start: currentTab: ${currentTab::class.simpleName}")
    }

    companion object {

        /**
         * Exposes the file-private scope module so it can be registered.
         */
        val module: Module = scope
    }
}
