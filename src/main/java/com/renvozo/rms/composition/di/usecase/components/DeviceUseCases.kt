/*
 * Registers the device-action use cases in a Koin module, binding each domain interface to its
 * Default implementation as a singleton. Callers request an interface such as RebootDevice from
 * the container and get back the shared instance. Each implementation takes one constructor
 * argument that get() resolves by its parameter type. That dependency must therefore be declared
 * in some module loaded into the same container, or creation fails on first request.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.remote.access.create_or_update.auto_scan.ScanDevicePorts
import com.renvozo.rms.composition.features.device.usecase.DefaultSetDeviceCreditType
import com.renvozo.rms.composition.features.device.usecase.action.DefaultExportDeviceBackup
import com.renvozo.rms.composition.features.device.usecase.action.DefaultExportDeviceEventsLog
import com.renvozo.rms.composition.features.device.usecase.action.DefaultExportDeviceTroubleshoot
import com.renvozo.rms.composition.features.device.usecase.action.DefaultRebootDevice
import com.renvozo.rms.composition.features.device.usecase.action.DefaultResetDevices
import com.renvozo.rms.composition.features.device.usecase.action.DefaultUnregisterDevicesUseCase
import com.renvozo.rms.composition.features.device.usecase.action.DefaultUpdateDeviceFirmware
import com.renvozo.rms.composition.features.device.usecase.action.DefaultUpdateDeviceInformation
import com.renvozo.rms.composition.features.device.usecase.action.DefaultUploadDeviceBackup
import com.renvozo.rms.composition.features.device.usecase.action.DefaultVerifyDevice
import com.renvozo.rms.composition.features.device.usecase.location.DefaultSetDeviceLocation
import com.renvozo.rms.composition.features.remote.access.usecase.DefaultScanDevicePorts
import com.renvozo.rms.features.common.domain.usecase.device.SetDeviceLocation
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceBackup
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceEventsLog
import com.renvozo.rms.features.common.domain.usecase.device.actions.ExportDeviceTroubleshoot
import com.renvozo.rms.features.common.domain.usecase.device.actions.RebootDevice
import com.renvozo.rms.features.common.domain.usecase.device.actions.ResetDevices
import com.renvozo.rms.features.common.domain.usecase.device.actions.SetDeviceCreditType
import com.renvozo.rms.features.common.domain.usecase.device.actions.UnregisterDevices
import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceFirmware
import com.renvozo.rms.features.common.domain.usecase.device.actions.UpdateDeviceInformation
import com.renvozo.rms.features.common.domain.usecase.device.actions.UploadDeviceBackup
import com.renvozo.rms.features.common.domain.usecase.device.actions.VerifyDevice
import org.koin.core.module.Module

/**
 * Extension on Module so a module block can call deviceUseCases() to add these definitions.
 * Definitions are only resolved when an instance is first created, so their order relative to
 * other registrations in the container does not matter.
 */
fun Module.deviceUseCases() {
    // single builds the instance lazily on first request and then reuses it, so every caller
    // shares it and any state it holds.
    single<SetDeviceCreditType> { DefaultSetDeviceCreditType(get()) }
    single<SetDeviceLocation> { DefaultSetDeviceLocation(get()) }
    single<UpdateDeviceFirmware> { DefaultUpdateDeviceFirmware(get()) }
    single<UploadDeviceBackup> { DefaultUploadDeviceBackup(get()) }
    // Bindings are keyed by the type in single<...>, so asking Koin for
    // DefaultUnregisterDevicesUseCase itself, rather than UnregisterDevices, would not resolve.
    single<UnregisterDevices> { DefaultUnregisterDevicesUseCase(get()) }
    single<ResetDevices> { DefaultResetDevices(get()) }
    single<UpdateDeviceInformation> { DefaultUpdateDeviceInformation(get()) }
    single<RebootDevice> { DefaultRebootDevice(get()) }
    single<ExportDeviceBackup> { DefaultExportDeviceBackup(get()) }
    single<ExportDeviceEventsLog> { DefaultExportDeviceEventsLog(get()) }
    single<ExportDeviceTroubleshoot> { DefaultExportDeviceTroubleshoot(get()) }
    single<VerifyDevice> { DefaultVerifyDevice(get()) }
    // ScanDevicePorts comes from the remote access feature rather than the common device actions,
    // yet it is bound only here, so dropping this function's call also drops that binding.
    single<ScanDevicePorts> { DefaultScanDevicePorts(get()) }
}
