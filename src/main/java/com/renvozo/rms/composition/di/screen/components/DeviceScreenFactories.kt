package com.renvozo.rms.composition.di.screen.components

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
 * module. Each binding is keyed by the factory interface, not the Impl class, so callers must ask
 * for the interface; a lookup by the Impl type finds nothing here. The Impl classes are named
 * without imports, so they have to stay in this package or gain an import. Call this once per
 * module, since every binding would otherwise be declared twice for the same type.
 */
fun Module.deviceScreenFactories() {
    // Order carries no meaning: no definition calls get(), so none depends on another and lines
    // can be moved or added anywhere. An Impl that later takes constructor arguments must resolve
    // them with get() inside its lambda. Its dependencies then have to be declared in some loaded
    // module, or creation fails on first request rather than at startup.
    single<TaggedDevicesScreenFactory> { TaggedDevicesScreenFactoryImpl() }
    single<DeviceDetailsScreenFactory> { DeviceDetailsScreenFactoryImpl() }
    single<DeviceLocationScreenFactory> { DeviceLocationScreenFactoryImpl() }
    single<DeviceLocationHistoryScreenFactory> { DeviceLocationHistoryScreenFactoryImpl() }
    single<DeviceMetricsScreenFactory> { DeviceMetricsScreenFactoryImpl() }
    single<DeviceDataUsageScreenFactory> { DeviceDataUsageScreenFactoryImpl() }
    single<DevicePortsScreenFactory> { DevicePortsScreenFactoryImpl() }
    single<DeviceWiFiScreenFactory> { DeviceWiFiScreenFactoryImpl() }
    single<DynamicDNSScreenFactory> { DynamicDNSScreenFactoryImpl() }
    single<CreateNewDynamicDNSScreenFactory> { CreateNewDynamicDNSScreenFactoryImpl() }
    single<DeviceEventsScreenFactory> { DeviceEventsScreenFactoryImpl() }
    single<SetDataPackScreenFactory> { SetDataPackScreenFactoryImpl() }
    single<SetDeviceMonitoringScreenFactory> { SetDeviceMonitoringScreenFactoryImpl() }
    single<DevicePasswordManagerScreenFactory> { DevicePasswordManagerScreenFactoryImpl() }
    single<ExecuteTaskGroupScreenFactory> { ExecuteTaskGroupScreenFactoryImpl() }
    single<UpdateDeviceFirmwareScreenFactory> { UpdateDeviceFirmwareScreenFactoryImpl() }
    single<UploadDeviceBackupScreenFactory> { UploadDeviceBackupScreenFactoryImpl() }
    single<PendingDeviceUpdatesScreenFactory> { PendingDeviceUpdatesScreenFactoryImpl() }
    single<PeriodicDeviceBackupsScreenFactory> { PeriodicDeviceBackupsScreenFactoryImpl() }
    single<DeviceConfigurationScreenFactory> { DeviceConfigurationScreenFactoryImpl() }
    single<DeviceVPNConfigurationScreenFactory> { DeviceVPNConfigurationScreenFactoryImpl() }
    single<CreateNewDeviceVPNConfigurationScreenFactory> { CreateNewDeviceVPNConfigurationScreenFactoryImpl() }
    single<DeviceSiteBlockingScreenFactory> { DeviceSiteBlockingScreenFactoryImpl() }
    single<DeviceAlertsScreenFactory> { DeviceAlertsScreenFactoryImpl() }
    single<CreateNewDeviceAlertScreenFactory> { CreateNewDeviceAlertScreenFactoryImpl() }
    single<AddDeviceScreenFactory> { AddDeviceScreenFactoryImpl() }
    single<AddDeviceStatusScreenFactory> { AddDeviceStatusScreenFactoryImpl() }
    single<ScanDeviceQRScreenFactory> { ScanDeviceQRScreenFactoryImpl() }
    single<ManageServicesScreenFactory> { ManageServicesScreenFactoryImpl() }
    single<DeviceWebUIScreenFactory> { DeviceWebUIScreenFactoryImpl() }
    single<DeviceCLIScreenFactory> { DeviceCLIScreenFactoryImpl() }
}
