package com.renvozo.rms.composition.navigation.flow.main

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
import com.renvozo.rms.composition.navigation.screens.main.MainScreen
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import org.koin.dsl.module

/**
 * Definitions here belong to the MainFlow scope. Scoped ones are built once per scope instance and
 * released when it closes; factories are built anew on every get.
 */
internal val scope = module {
    scope<MainFlow> {
        // MainScreen receives the scope itself, so it can resolve the screen components registered
        // below.
        scoped { MainScreen(this, get<MainScreenFactory>()) }
        // Each call adds one screen's definitions into this same scope, so they can reach its
        // scoped instances.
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
