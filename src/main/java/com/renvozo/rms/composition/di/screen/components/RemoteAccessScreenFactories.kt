/*
 * Registers Koin singletons for the remote-access and remote mobile-device screen factories, each
 * taken from one shared ScreenFactory in the graph. The public extension registers the
 * remote-access entries and then calls the private helper, which adds the mobile-device entries to
 * the same module. A ScreenFactory definition must be resolvable when any of these is first
 * requested.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan.CreateNewRemoteAccessAutoScanTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual.CreateNewRemoteAccessManualTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details.RemoteMobileDeviceDetailsScreenFactory

import org.koin.core.module.Module

/**
 * Each single is built lazily on first request and reused afterwards, so each screen factory is
 * obtained from ScreenFactory only once per Koin container.
 */
fun Module.remoteAccessScreenFactories() {
    // get resolves ScreenFactory when this definition is first built; if no ScreenFactory is
    // registered, Koin fails at that point.
    single<RemoteAccessDetailsScreenFactory> {
        get<ScreenFactory>().remoteAccessDetails()
    }
    single<RemoteAccessLinksScreenFactory> {
        get<ScreenFactory>().remoteAccessLinks()
    }
    single<RemoteAccessLogsScreenFactory> {
        get<ScreenFactory>().remoteAccessLogs()
    }
    single<DeviceRemoteAccessListScreenFactory> {
        get<ScreenFactory>().deviceRemoteAccessList()
    }
    single<UpdateRemoteAccessScreenFactory> {
        get<ScreenFactory>().updateRemoteAccess()
    }
    single<CreateNewRemoteAccessTabsScreenFactory> {
        get<ScreenFactory>().createNewRemoteAccessTabs()
    }
    single<CreateNewRemoteAccessManualTabScreenFactory> {
        get<ScreenFactory>().createNewRemoteAccessManualTab()
    }
    single<CreateNewRemoteAccessAutoScanTabScreenFactory> {
        get<ScreenFactory>().createNewRemoteAccessAutoScanTab()
    }
    // The mobile-device factories are added to this same module, so calling
    // remoteAccessScreenFactories alone registers all ten definitions.
    remoteMobileAccessScreens()
}

/**
 * This is private, so it runs only through remoteAccessScreenFactories and is not registered on
 * its own.
 */
private fun Module.remoteMobileAccessScreens() {
    single<RemoteMobileDeviceAccessLogsScreenFactory> {
        get<ScreenFactory>().remoteMobileDeviceAccessLogs()
    }
    single<RemoteMobileDeviceDetailsScreenFactory> {
        get<ScreenFactory>().remoteMobileDeviceDetails()
    }
}
