/*
 * Builds the logged-in main screen. A Koin module puts the screens and view models into a scope
 * tied to MainFlow, and start() fills that scope with a session delegate, a main-screen delegate
 * and a MainScreenViewModel before it shows MainScreen through the navigator. The view model gets
 * tab sections whose screen lambdas share one mutable currentTab, so a new screen comes from the
 * scope only when the chosen tab's type differs from the one shown. FeatureFlags decide whether
 * some tabs exist. The scope closes when the view model finishes or when the session delegate
 * handles a logout.
 */
package com.renvozo.rms.composition.navigation.flow.main

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.delegate.SessionDelegate
import com.renvozo.rms.composition.navigation.flow.main.components.companies.companiesScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.devices.devicesScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.files.filesScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.remote_access_history.remoteAccessHistoryScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.remote_access_list.remoteAccessListScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.remote_mobile_devices.remoteMobileDevicesScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.reports.reportsScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.tags.tagsScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.task_manager.taskManagerScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.users.usersTabsScreenComponents
import com.renvozo.rms.composition.navigation.flow.main.components.vpn_hubs.vpnHubsScreenComponents
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreen
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreen
import com.renvozo.rms.composition.navigation.screens.file.list.FilesScreen
import com.renvozo.rms.composition.navigation.screens.hub.list.VPNHubsScreen
import com.renvozo.rms.composition.navigation.screens.main.MainScreen
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreen
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreen
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreen
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreen
import com.renvozo.rms.composition.presentation.MainScreenViewModel
import com.renvozo.rms.composition.presentation.Tab
import com.renvozo.rms.composition.presentation.TabsSection
import com.renvozo.rms.features.common.CurrentUserManager
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.dsl.module

/**
 * Definitions registered here belong to the MainFlow scope type, so they can be resolved only from
 * a scope of that type, such as the one MainFlow.scope creates.
 */
internal val scope = module {
    scope<MainFlow> {
        // Scoped, so every get<MainScreen>() on the same scope returns one instance until the
        // scope closes; the screen receives that Scope itself as its first argument.
        scoped { MainScreen(this, get<MainScreenFactory>()) }
        // Each extension adds the definitions one tab needs to this scope, which is what lets the
        // tab lambdas in start() resolve their screens from it.
        devicesScreenComponents()
        taskManagerScreenComponents()
        reportsScreenComponents()
        remoteAccessListScreenComponents()
        remoteMobileDevicesScreenComponents()
        remoteAccessHistoryScreenComponents()
        vpnHubsScreenComponents()
        companiesScreenComponents()
        usersTabsScreenComponents()
        tagsScreenComponents()
        filesScreenComponents()
    }
}

/**
 * Owns the main flow's Koin scope and wires the main screen into it; the same navigator shows
 * MainScreen and is passed to the main-screen delegate.
 */
class MainFlow(private val navigator: Navigator, private val crashlytics: Crashlytics): KoinScopeComponent {

    /**
     * Lazy, so the scope is looked up or created on first use; getOrCreateScope with the fixed id
     * Scopes.MAIN.name returns an existing open scope with that id instead of creating a second
     * one.
     */
    override val scope by lazy {
        getKoin().getOrCreateScope<MainFlow>(Scopes.MAIN.name)
    }

    /**
     * Order matters here: the delegates are declared first because building the view model reads
     * its delegate back from the scope, and the navigator gets MainScreen only after everything is
     * declared.
     */
    fun start() {
        crashlytics.log("MainFlow: start")

        // Each tab keeps the current screen if it is already of its own type
        var currentTab: Screen = scope.get<DevicesScreen>()

        // Logs the concrete class of the screen currentTab now holds; it is called only after a
        // tab lambda has replaced that screen.
        fun logChangedTab() {
            crashlytics.log("MainFlow: start: currentTab: ${currentTab::class.simpleName}")
        }

        // Declared before the main-screen delegate, whose construction reads SessionDelegate back
        // from the scope straight away.
        scope.declare<SessionDelegate>(DefaultSessionDelegate(scope, crashlytics))
        // The cast makes declare register the instance under MainScreenViewModel.Delegate rather
        // than DefaultMainScreenDelegate, so the untyped scope.get() for the view model's delegate
        // parameter finds it.
        scope.declare(
            DefaultMainScreenDelegate(
                crashlytics = crashlytics,
                navigator = navigator, scope.get<SessionDelegate>()
            ) as MainScreenViewModel.Delegate
        )

        // The view model is declared as a ready-made instance, so resolving MainScreenViewModel
        // from this scope returns this object; its onFinished callback closes the whole scope,
        // which releases every scoped screen with it.
        scope.declare(
            MainScreenViewModel(
                sections = buildList {
                    // Sections are added in a fixed order: management, RMS connect, RMS VPN,
                    // administration; within each section, tabs keep the order they are added in.
                    add(
                        TabsSection(
                            type = TabsSection.Type.MANAGEMENT,
                            tabs = buildList {
                                // Pattern used by every tab below: the lambda resolves a new
                                // screen into currentTab only when the screen shown is of another
                                // type, then returns currentTab. Example: starting on
                                // DevicesScreen, choosing Reports resolves a ReportsScreen;
                                // choosing Reports again returns that same object; going back to
                                // Devices resolves a DevicesScreen again, which is a new object
                                // whenever that screen is registered as a factory.
                                add(
                                    Tab(
                                        type = Tab.Type.DEVICES,
                                        screen = {
                                            if (currentTab !is DevicesScreen) {
                                                currentTab = scope.get<DevicesScreen>()
                                                logChangedTab()
                                            }
                                            currentTab
                                        }
                                    )
                                )

                                // The flag is read once while the list is built; when it is false
                                // the task manager tab is left out, and a later change to the flag
                                // does not add it.
                                if (FeatureFlags.GLOBAL_TASK_MANAGER) {
                                    add(
                                        Tab(
                                            type = Tab.Type.TASK_MANAGER,
                                            screen = {
                                                if (currentTab !is TaskManagerScreen) {
                                                    currentTab =
                                                        scope.get<TaskManagerScreen>()
                                                    logChangedTab()
                                                }
                                                currentTab
                                            }
                                        )
                                    )
                                }

                                add(
                                    Tab(
                                        type = Tab.Type.REPORTS,
                                        screen = {
                                            if (currentTab !is ReportsScreen) {
                                                currentTab = scope.get<ReportsScreen>()
                                                logChangedTab()
                                            }
                                            currentTab
                                        }
                                    )
                                )
                            }
                        )
                    )

                    // Every tab in this section depends on a flag, so with all three flags off the
                    // section is still added, with an empty tab list.
                    add(
                        TabsSection(type = TabsSection.Type.RMS_CONNECT, tabs = buildList {
                            if (FeatureFlags.GLOBAL_REMOTE_ACCESS_LIST) {
                                add(
                                    Tab(
                                        type = Tab.Type.REMOTE_ACCESS,
                                        screen = {
                                            if (currentTab !is RemoteAccessListScreen) {
                                                currentTab =
                                                    scope.get<RemoteAccessListScreen>()
                                                logChangedTab()
                                            }
                                            currentTab
                                        }
                                    )
                                )
                            }

                            if (FeatureFlags.GLOBAL_REMOTE_MOBILE_DEVICES) {
                                add(
                                    Tab(
                                        type = Tab.Type.REMOTE_MOBILE_DEVICES,
                                        screen = {
                                            if (currentTab !is RemoteMobileDevicesScreen) {
                                                currentTab =
                                                    scope.get<RemoteMobileDevicesScreen>()
                                                logChangedTab()
                                            }
                                            currentTab
                                        }
                                    )
                                )
                            }

                            if (FeatureFlags.GLOBAL_REMOTE_ACCESS_HISTORY) {
                                add(
                                    Tab(
                                        type = Tab.Type.REMOTE_ACCESS_HISTORY,
                                        screen = {
                                            if (currentTab !is RemoteAccessHistoryScreen) {
                                                currentTab =
                                                    scope.get<RemoteAccessHistoryScreen>()
                                                logChangedTab()
                                            }
                                            currentTab
                                        }
                                    )
                                )
                            }

                        })
                    )

                    // The VPN and administration sections build their tabs with listOf and no
                    // feature flags, so their tabs are always present.
                    add(
                        TabsSection(
                            type = TabsSection.Type.RMS_VPN,
                            tabs = listOf(
                                Tab(
                                    type = Tab.Type.HUBS,
                                    screen = {
                                        if (currentTab !is VPNHubsScreen) {
                                            currentTab =
                                                scope.get<VPNHubsScreen>()
                                            logChangedTab()
                                        }
                                        currentTab
                                    }
                                )
                            )
                        )
                    )

                    // Each of the four tabs checks its own type, so moving between Companies,
                    // Users, Tags and Files always resolves a new screen from the scope.
                    add(
                        TabsSection(
                            type = TabsSection.Type.ADMINISTRATION,
                            tabs = listOf(
                                Tab(
                                    type = Tab.Type.COMPANIES,
                                    screen = {
                                        if (currentTab !is CompaniesScreen) {
                                            currentTab = scope.get<CompaniesScreen>()
                                            logChangedTab()
                                        }
                                        currentTab
                                    }
                                ),
                                Tab(
                                    type = Tab.Type.USERS,
                                    screen = {
                                        if (currentTab !is UsersTabsScreen) {
                                            currentTab = scope.get<UsersTabsScreen>()
                                            logChangedTab()
                                        }
                                        currentTab
                                    }
                                ),
                                Tab(
                                    type = Tab.Type.TAGS,
                                    screen = {
                                        if (currentTab !is TagsScreen) {
                                            currentTab = scope.get<TagsScreen>()
                                            logChangedTab()
                                        }
                                        currentTab
                                    }
                                ),
                                Tab(
                                    type = Tab.Type.FILES,
                                    screen = {
                                        if (currentTab !is FilesScreen) {
                                            currentTab = scope.get<FilesScreen>()
                                            logChangedTab()
                                        }
                                        currentTab
                                    }
                                )
                            )
                        )
                    )
                },
                currentUserManager = get<CurrentUserManager>(),
                onFinished = {
                    crashlytics.log("MainFlow: mainScreenViewModel: onFinished")
                    scope.close()
                },
                delegate = scope.get()
            )
        )

        // MainScreen is scoped, so the navigator holds the same instance that any later lookup
        // returns until onFinished or a logout closes the scope.
        navigator.set(scope.get<MainScreen>())
    }

    companion object {
        /**
         * Inside the companion, scope resolves to the top-level Koin module and not to the
         * instance property of the same name, because no MainFlow instance is available here.
         */
        val module = scope
    }
}
