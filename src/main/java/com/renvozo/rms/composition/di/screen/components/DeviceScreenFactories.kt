/*
 * Binds the app's device screen factories into Koin by pairing each factory interface from the
 * navigation screens packages with its Default implementation from the navigation factory
 * packages. A caller applies deviceScreenFactories to a Module while building it. Once that module
 * is loaded, Koin hands out the matching Default instance to any code that resolves one of these
 * interfaces. No binding reads another binding or any shared state, so the body is a flat table of
 * thirty-one independent interface-to-class pairs.
 */
package com.renvozo.rms.composition.di.screen.components

import com.renvozo.rms.composition.navigation.factory.screen.device.add.DefaultAddDeviceScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.add.DefaultAddDeviceStatusScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.alert.create_new.DefaultCreateNewDeviceAlertScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.alert.list.DefaultDeviceAlertsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.cli.DefaultDeviceCLIScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.configuration.DefaultDeviceConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.data_usage.DefaultDeviceDataUsageScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.details.DefaultDeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.dynamic_dns.create_new.DefaultCreateNewDynamicDNSScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.dynamic_dns.list.DefaultDynamicDNSScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.events.DefaultDeviceEventsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.execute_task_group.DefaultExecuteTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.list.DefaultTaggedDevicesScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.location.DefaultDeviceLocationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.location.history.DefaultDeviceLocationHistoryScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.manage_services.DefaultManageServicesScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.metrics.DefaultDeviceMetricsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.password.manager.DefaultDevicePasswordManagerScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.pending_updates.DefaultPendingDeviceUpdatesScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.periodic_backups.DefaultPeriodicDeviceBackupsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.port.list.DefaultDevicePortsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.scan_qr.DefaultScanDeviceQRScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.set_data_pack.DefaultSetDataPackScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.set_device_monitoring.DefaultSetDeviceMonitoringScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.site_blocking.DefaultDeviceSiteBlockingScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.update_firmware.DefaultUpdateDeviceFirmwareScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.upload_backup.DefaultUploadDeviceBackupScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.web_ui.DefaultDeviceWebUIScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.device.wifi.DefaultDeviceWiFiScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration.DefaultDeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration.create_new.DefaultCreateNewDeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceStatusScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.alert.create_new.CreateNewDeviceAlertScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.alert.list.DeviceAlertsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.cli.DeviceCLIScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.data_usage.DeviceDataUsageScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list.DynamicDNSScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.events.DeviceEventsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.execute_task_group.ExecuteTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.list.TaggedDevicesScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.location.DeviceLocationScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.password.manager.DevicePasswordManagerScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.pending_updates.PendingDeviceUpdatesScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.periodic_backups.PeriodicDeviceBackupsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.port.list.DevicePortsScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.set_data_pack.SetDataPackScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.set_monitoring.SetDeviceMonitoringScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreenFactory
import com.renvozo.rms.composition.navigation.screens.device.wifi.DeviceWiFiScreenFactory
import org.koin.core.module.Module

/**
 * Registers one lazily built, shared instance for each device screen factory on the receiving Koin
 * module. Each binding is keyed by the factory interface, not the Default* class, so callers must ask
 * for the interface; a lookup by the Default* type finds nothing here. Call this once per
 * module, since every binding would otherwise be declared twice for the same type.
 */
fun Module.deviceScreenFactories() {
    // Order carries no meaning: no definition calls get(), so none depends on another and lines
    // can be moved or added anywhere. A factory that later takes constructor arguments must resolve
    // them with get() inside its lambda. Its dependencies then have to be declared in some loaded
    // module, or creation fails on first request rather than at startup.
    single<TaggedDevicesScreenFactory> { DefaultTaggedDevicesScreenFactory() }
    // The explicit type argument on single is what makes the interface the lookup key. Written as
    // a bare single { DefaultDeviceDetailsScreenFactory() }, Koin would infer the concrete class
    // as the type, and a request for DeviceDetailsScreenFactory would fail to resolve.
    single<DeviceDetailsScreenFactory> { DefaultDeviceDetailsScreenFactory() }
    // Every lambda here calls a constructor with no arguments. The instance made on first request
    // is therefore the same whichever caller triggers it, and the lambda holds no captured state
    // of its own.
    single<DeviceLocationScreenFactory> { DefaultDeviceLocationScreenFactory() }
    // Location history has its own interface and binding, separate from the location screen.
    // Swapping one implementation leaves the other unaffected, and each must be requested by its
    // own interface type.
    single<DeviceLocationHistoryScreenFactory> { DefaultDeviceLocationHistoryScreenFactory() }
    // A single lives for as long as the Koin application that loaded this module. If that
    // application is stopped and started again, each factory is built anew on its next request.
    single<DeviceMetricsScreenFactory> { DefaultDeviceMetricsScreenFactory() }
    single<DeviceDataUsageScreenFactory> { DefaultDeviceDataUsageScreenFactory() }
    single<DevicePortsScreenFactory> { DefaultDevicePortsScreenFactory() }
    single<DeviceWiFiScreenFactory> { DefaultDeviceWiFiScreenFactory() }
    // The list screen and its create screen are bound under two distinct interfaces. Code that
    // opens the create screen needs CreateNewDynamicDNSScreenFactory; resolving
    // DynamicDNSScreenFactory gives the list factory, not a way to reach creation.
    single<DynamicDNSScreenFactory> { DefaultDynamicDNSScreenFactory() }
    single<CreateNewDynamicDNSScreenFactory> { DefaultCreateNewDynamicDNSScreenFactory() }
    single<DeviceEventsScreenFactory> { DefaultDeviceEventsScreenFactory() }
    single<SetDataPackScreenFactory> { DefaultSetDataPackScreenFactory() }
    // The Default class is imported from a set_device_monitoring package, while its interface
    // comes from set_monitoring. The two import lines therefore differ in package path as well as
    // class name, so check both when moving or renaming either type.
    single<SetDeviceMonitoringScreenFactory> { DefaultSetDeviceMonitoringScreenFactory() }
    single<DevicePasswordManagerScreenFactory> { DefaultDevicePasswordManagerScreenFactory() }
    single<ExecuteTaskGroupScreenFactory> { DefaultExecuteTaskGroupScreenFactory() }
    // Firmware update, backup upload, pending updates and periodic backups each get their own
    // binding. None is shared under a common type, so each screen's factory has to be resolved by
    // its specific interface.
    single<UpdateDeviceFirmwareScreenFactory> { DefaultUpdateDeviceFirmwareScreenFactory() }
    single<UploadDeviceBackupScreenFactory> { DefaultUploadDeviceBackupScreenFactory() }
    single<PendingDeviceUpdatesScreenFactory> { DefaultPendingDeviceUpdatesScreenFactory() }
    single<PeriodicDeviceBackupsScreenFactory> { DefaultPeriodicDeviceBackupsScreenFactory() }
    single<DeviceConfigurationScreenFactory> { DefaultDeviceConfigurationScreenFactory() }
    // Both VPN Default classes are imported from the factory screen.vpn_configuration package.
    // Every other Default class here sits under the factory screen.device subtree, while both VPN
    // interfaces still come from screens.device.vpn_configuration.
    single<DeviceVPNConfigurationScreenFactory> { DefaultDeviceVPNConfigurationScreenFactory() }
    // This create-screen factory follows the same split as the dynamic DNS pair above. It is a
    // separate singleton from the VPN configuration list factory and is built only when its own
    // interface is first resolved.
    single<CreateNewDeviceVPNConfigurationScreenFactory> { DefaultCreateNewDeviceVPNConfigurationScreenFactory() }
    single<DeviceSiteBlockingScreenFactory> { DefaultDeviceSiteBlockingScreenFactory() }
    single<DeviceAlertsScreenFactory> { DefaultDeviceAlertsScreenFactory() }
    // This is the third list-plus-create pair, after dynamic DNS and VPN configuration. The alert
    // list and alert creation factories are separate objects, so neither can be reached through
    // the other's interface.
    single<CreateNewDeviceAlertScreenFactory> { DefaultCreateNewDeviceAlertScreenFactory() }
    // Adding a device, showing the add status and scanning a device QR code are three separate
    // bindings. A flow that moves between these screens resolves each factory on its own.
    single<AddDeviceScreenFactory> { DefaultAddDeviceScreenFactory() }
    single<AddDeviceStatusScreenFactory> { DefaultAddDeviceStatusScreenFactory() }
    single<ScanDeviceQRScreenFactory> { DefaultScanDeviceQRScreenFactory() }
    // Manage services, web UI and CLI follow the same pattern. The implementation is built with no
    // arguments on first request and then reused for every later request of that interface.
    single<ManageServicesScreenFactory> { DefaultManageServicesScreenFactory() }
    single<DeviceWebUIScreenFactory> { DefaultDeviceWebUIScreenFactory() }
    // To add a device screen, import its interface and its Default class and add one
    // single<Interface> line. If that line is missing, the app still starts, and the failure
    // surfaces as a Koin resolution error only when that factory is first requested.
    single<DeviceCLIScreenFactory> { DefaultDeviceCLIScreenFactory() }
}
