/*
 * Extends a Koin module with bindings for fifteen screen factory types, each produced by calling a
 * matching method on a ScreenFactory that Koin resolves from the same container. Because the
 * bindings are singles, each factory is created at most once, on the first request for its type.
 * ScreenFactory must be declared in a loaded module by then.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreenFactory
import com.renvozo.rms.composition.navigation.screens.file.list.FilesScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.list.VPNHubsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDevicesAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreenFactory
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.InvitationsListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreenFactory
import org.koin.core.module.Module

// Each screen factory is taken from the shared ScreenFactory and registered as a singleton.
fun Module.mainScreenFactories() {
    // Resolution is lazy: ScreenFactory is looked up only when DevicesScreenFactory is first
    // requested. A missing ScreenFactory binding shows up then as a Koin resolution error, not
    // when the module is loaded.
    single<DevicesScreenFactory> { get<ScreenFactory>().devices() }
    single<TaskManagerScreenFactory> { get<ScreenFactory>().taskManager() }
    single<ReportsScreenFactory> { get<ScreenFactory>().reports() }
    single<RemoteAccessListScreenFactory> { get<ScreenFactory>().remoteAccessList() }
    single<RemoteMobileDevicesScreenFactory> { get<ScreenFactory>().remoteMobileDevices() }
    single<RemoteAccessHistoryScreenFactory> { get<ScreenFactory>().remoteAccessHistory() }
    // The two logs tab factories below are distinct types, so screens can inject either one alone.
    single<RemoteAccessLogsTabScreenFactory> { get<ScreenFactory>().remoteAccessLogsTab() }
    single<RemoteMobileDevicesAccessLogsTabScreenFactory> { get<ScreenFactory>().remoteMobileDevicesAccessLogsTab() }
    single<VPNHubsScreenFactory> { get<ScreenFactory>().vpnHubs() }
    single<CompaniesScreenFactory> { get<ScreenFactory>().companies() }
    // The users tabs factory and the two user tab factories are bound as separate types, each from
    // its own ScreenFactory method.
    single<UsersTabsScreenFactory> { get<ScreenFactory>().usersTabs() }
    single<UsersListTabScreenFactory> { get<ScreenFactory>().usersList() }
    single<InvitationsListTabScreenFactory> { get<ScreenFactory>().invitations() }
    single<TagsScreenFactory> { get<ScreenFactory>().tags() }
    // A new screen needs one line like these. The explicit type in single<T> must match what the
    // ScreenFactory method returns, or the lambda will not compile.
    single<FilesScreenFactory> { get<ScreenFactory>().files() }
}
