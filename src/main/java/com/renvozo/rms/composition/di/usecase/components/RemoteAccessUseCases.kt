/*
 * Registers the remote-access and mobile-device use cases in a Koin module, binding each use-case
 * interface to its Default implementation as a singleton. Each lambda pulls one service from the
 * same container with get, so those services must be declared in a module loaded alongside this
 * one, or the first lookup of the use case fails. The remote-access use cases all share one
 * DeviceAccessService instance, except the device-information one, and the connection use cases
 * share one MobileDeviceConnectionService instance. Nothing is built when this function runs: Koin
 * runs each lambda on first lookup and then reuses the instance.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.remote.access.core.domain.usecase.CheckRemoteAccessStatus
import com.renvozo.features.remote.access.core.domain.usecase.DeleteRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.GetRemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.domain.usecase.GetSingleRemoteAccess
import com.renvozo.features.remote.access.core.domain.usecase.UpdateRemoteAccessTags
import com.renvozo.features.remote.access.create_or_update.usecase.CreateNewRemoteAccess
import com.renvozo.features.remote.access.create_or_update.usecase.UpdateRemoteAccess
import com.renvozo.features.remote.access.links.usecase.DeleteRemoteAccessLink
import com.renvozo.features.remote.access.links.usecase.GenerateRemoteAccessLink
import com.renvozo.features.remote.access.links.usecase.GetRemoteAccessLinks
import com.renvozo.features.remote.mobile_device.core.domain.usecase.DeleteRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDevice
import com.renvozo.features.remote.mobile_device.core.domain.usecase.GetSingleRemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.usecase.UpdateRemoteMobileDeviceConnectionTags
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultCheckRemoteAccessStatus
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultCreateNewRemoteAccess
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultDeleteRemoteAccess
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultDeleteRemoteAccessLink
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGenerateRemoteAccessLink
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessDeviceInformation
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetRemoteAccessLinks
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultGetSingleRemoteAccess
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultUpdateRemoteAccess
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultUpdateRemoteAccessTags
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultDeleteRemoteMobileDeviceConnection
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultEditRemoteMobileDeviceConnectionName
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetSingleRemoteMobileDevice
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultGetSingleRemoteMobileDeviceConnection
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.DefaultUpdateRemoteMobileDeviceConnectionTags
import com.renvozo.rms.composition.features.remote.mobile_device.usecase.EditRemoteMobileDeviceConnectionName
import com.renvozo.rms.services.device.DeviceService
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.mobileDevice.MobileDeviceService
import com.renvozo.rms.services.mobileDevice.connection.MobileDeviceConnectionService
import org.koin.core.module.Module

/**
 * Written as an extension on Module so it can be called from inside a module block; internal keeps
 * it visible only within this compilation module.
 */
internal fun Module.remoteAccessUseCases() {

    // The binding is keyed by the interface type in angle brackets, so callers must ask for
    // GetSingleRemoteAccess; asking for DefaultGetSingleRemoteAccess finds no definition.
    single<GetSingleRemoteAccess> {
        DefaultGetSingleRemoteAccess(get<DeviceAccessService>())
    }

    single<UpdateRemoteAccessTags> {
        DefaultUpdateRemoteAccessTags(get<DeviceAccessService>())
    }

    single<DeleteRemoteAccess> {
        DefaultDeleteRemoteAccess(get<DeviceAccessService>())
    }

    single<GenerateRemoteAccessLink> {
        DefaultGenerateRemoteAccessLink(get<DeviceAccessService>())
    }

    single<GetRemoteAccessLinks> {
        DefaultGetRemoteAccessLinks(get<DeviceAccessService>())
    }

    single<DeleteRemoteAccessLink> {
        DefaultDeleteRemoteAccessLink(get<DeviceAccessService>())
    }

    single<CreateNewRemoteAccess> {
        DefaultCreateNewRemoteAccess(get<DeviceAccessService>())
    }

    single<UpdateRemoteAccess> {
        DefaultUpdateRemoteAccess(get<DeviceAccessService>())
    }

    single<CheckRemoteAccessStatus> {
        DefaultCheckRemoteAccessStatus(get<DeviceAccessService>())
    }

    // Unlike the remote-access bindings above, this one resolves DeviceService rather than
    // DeviceAccessService, so it depends on a separate service definition.
    single<GetRemoteAccessDeviceInformation> {
        DefaultGetRemoteAccessDeviceInformation(get<DeviceService>())
    }

    // Mobile device

    single<GetSingleRemoteMobileDeviceConnection> {
        // Each connection use case from here resolves the same MobileDeviceConnectionService
        // singleton, so they all receive one shared service instance.
        DefaultGetSingleRemoteMobileDeviceConnection(get<MobileDeviceConnectionService>())
    }

    // This interface is imported from the composition package rather than from a feature module,
    // so consumers must import it from there to resolve this binding.
    single<EditRemoteMobileDeviceConnectionName> {
        DefaultEditRemoteMobileDeviceConnectionName(get<MobileDeviceConnectionService>())
    }

    single<DeleteRemoteMobileDeviceConnection> {
        DefaultDeleteRemoteMobileDeviceConnection(get<MobileDeviceConnectionService>())
    }

    single<UpdateRemoteMobileDeviceConnectionTags> {
        DefaultUpdateRemoteMobileDeviceConnectionTags(get<MobileDeviceConnectionService>())
    }

    // Resolves MobileDeviceService, a separate definition from the connection service used above,
    // so both services must be registered.
    single<GetSingleRemoteMobileDevice> {
        DefaultGetSingleRemoteMobileDevice(get<MobileDeviceService>())
    }
}
