/*
 * Registers Koin factory definitions for the remote access and remote mobile device navigation
 * flows. Calling remoteAccessFlows inside a module definition adds all eight bindings, and the
 * mobile device bindings are reachable only through it.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.CreateNewRemoteAccessTabsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.details.RemoteAccessDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.link.list.RemoteAccessLinksFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.list.DeviceRemoteAccessListFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.log.list.SingleRemoteAccessLogsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.update.UpdateRemoteAccessFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details.RemoteMobileDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsFlow
import org.koin.core.module.Module

fun Module.remoteAccessFlows() {
    // A factory builds a fresh flow on each resolution instead of sharing one instance. Each get()
    // resolves a constructor parameter by its type, so those dependencies must be declared in a
    // loaded module or resolution fails at runtime.
    factory<DeviceRemoteAccessListFlow> {
        DeviceRemoteAccessListFlow(get(), get())
    }

    factory<RemoteAccessDetailsFlow> {
        RemoteAccessDetailsFlow(get())
    }

    factory<RemoteAccessLinksFlow> {
        RemoteAccessLinksFlow(get())
    }

    factory<SingleRemoteAccessLogsFlow> {
        SingleRemoteAccessLogsFlow(get(), get())
    }

    factory<CreateNewRemoteAccessTabsFlow> {
        CreateNewRemoteAccessTabsFlow(get(), get())
    }

    factory<UpdateRemoteAccessFlow> {
        UpdateRemoteAccessFlow(get(), get())
    }

    // Registers the mobile device flows into this same module.
    this.mobileAccessFlows()
}

/**
 * Private, so it runs only via remoteAccessFlows.
 */
private fun Module.mobileAccessFlows() {
    factory<RemoteMobileDeviceDetailsFlow> {
        RemoteMobileDeviceDetailsFlow(get(), get())
    }

    factory<RemoteMobileDeviceAccessLogsFlow> {
        RemoteMobileDeviceAccessLogsFlow(get(), get())
    }
}
