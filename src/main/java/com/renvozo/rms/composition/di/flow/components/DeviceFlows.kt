/*
 * Registers the device-related navigation flow classes in a Koin module, so screens can obtain
 * them by type. The one extension function adds a factory definition per flow class to whichever
 * module calls it. Koin matches each definition to its class, so the order of the calls below does
 * not change what a request returns. Every parameter of a flow's constructor must itself be
 * defined in the loaded modules, or Koin fails when that flow is requested, not when this function
 * runs.
 */
package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.device.add.AddDeviceFlow
import com.renvozo.rms.composition.navigation.flow.device.add.AddDeviceStatusFlow
import com.renvozo.rms.composition.navigation.flow.device.alert.create_new.NewDeviceAlertFlow
import com.renvozo.rms.composition.navigation.flow.device.alert.list.DeviceAlertsFlow
import com.renvozo.rms.composition.navigation.flow.device.cli.DeviceCLIFlow
import com.renvozo.rms.composition.navigation.flow.device.configuration.DeviceConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.device.data_usage.DeviceDataUsageFlow
import com.renvozo.rms.composition.navigation.flow.device.details.DeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.create_new.NewDynamicDNSFlow
import com.renvozo.rms.composition.navigation.flow.device.dynamic_dns.list.DynamicDNSFlow
import com.renvozo.rms.composition.navigation.flow.device.events.DeviceEventsFlow
import com.renvozo.rms.composition.navigation.flow.device.execute_task_group.ExecuteTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.device.list.TaggedDevicesFlow
import com.renvozo.rms.composition.navigation.flow.device.location.DeviceLocationFlow
import com.renvozo.rms.composition.navigation.flow.device.location.history.DeviceLocationHistoryFlow
import com.renvozo.rms.composition.navigation.flow.device.manage_services.ManageServicesFlow
import com.renvozo.rms.composition.navigation.flow.device.metrics.DeviceMetricsFlow
import com.renvozo.rms.composition.navigation.flow.device.password.manager.DevicePasswordManagerFlow
import com.renvozo.rms.composition.navigation.flow.device.pending_updates.PendingDeviceUpdatesFlow
import com.renvozo.rms.composition.navigation.flow.device.periodic_backups.PeriodicDeviceBackupsFlow
import com.renvozo.rms.composition.navigation.flow.device.port.list.DevicePortsFlow
import com.renvozo.rms.composition.navigation.flow.device.scan_qr.ScanDeviceQRFlow
import com.renvozo.rms.composition.navigation.flow.device.set_data_pack.SetDataPackFlow
import com.renvozo.rms.composition.navigation.flow.device.set_monitoring.SetDeviceMonitoringFlow
import com.renvozo.rms.composition.navigation.flow.device.site_blocking.DeviceSiteBlockingFlow
import com.renvozo.rms.composition.navigation.flow.device.update_firmware.UpdateDeviceFirmwareFlow
import com.renvozo.rms.composition.navigation.flow.device.upload_backup.UploadDeviceBackupFlow
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.DeviceVPNConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.device.vpn_configuration.create_new.NewDeviceVPNConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.device.web_ui.DeviceWebUIFlow
import com.renvozo.rms.composition.navigation.flow.device.wifi.DeviceWiFiFlow
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * Being an extension on Module, this must be called inside a module block. Each flow class appears
 * exactly once below, so one type maps to one definition here.
 */
fun Module.deviceFlows() {
    // Each definition is a factory, so every get or inject builds a new instance and no flow state
    // is shared between screens. The lambdas run only when a flow is requested, not when the
    // module loads. factoryOf resolves each constructor parameter with get() at request time.
    factoryOf(::TaggedDevicesFlow)
    // The add flow and its status flow are separate types, so each request builds its own
    // instance, and neither holds a reference to the other through this module.
    factoryOf(::AddDeviceFlow)
    factoryOf(::AddDeviceStatusFlow)
    factoryOf(::DeviceDetailsFlow)
    factoryOf(::DeviceLocationFlow)
    // The location history flow is registered apart from the location flow, so asking for one
    // never yields the other.
    factoryOf(::DeviceLocationHistoryFlow)
    factoryOf(::ScanDeviceQRFlow)
    factoryOf(::DeviceMetricsFlow)
    factoryOf(::DeviceDataUsageFlow)
    factoryOf(::DevicePortsFlow)
    factoryOf(::DeviceWiFiFlow)
    factoryOf(::DynamicDNSFlow)
    // The list and create-new flows for dynamic DNS are distinct types, so requesting the list
    // flow never returns the create-new flow.
    factoryOf(::NewDynamicDNSFlow)
    factoryOf(::DeviceEventsFlow)
    factoryOf(::SetDataPackFlow)
    factoryOf(::SetDeviceMonitoringFlow)
    factoryOf(::DevicePasswordManagerFlow)
    factoryOf(::ExecuteTaskGroupFlow)
    factoryOf(::UpdateDeviceFirmwareFlow)
    factoryOf(::UploadDeviceBackupFlow)
    factoryOf(::PendingDeviceUpdatesFlow)
    factoryOf(::PeriodicDeviceBackupsFlow)
    factoryOf(::DeviceConfigurationFlow)
    factoryOf(::DeviceVPNConfigurationFlow)
    // The same list and create-new split applies to VPN configuration, as it does for alerts
    // further down.
    factoryOf(::NewDeviceVPNConfigurationFlow)
    factoryOf(::DeviceSiteBlockingFlow)
    factoryOf(::DeviceAlertsFlow)
    factoryOf(::NewDeviceAlertFlow)
    factoryOf(::ManageServicesFlow)
    factoryOf(::DeviceWebUIFlow)
    // A new device flow needs one more factoryOf line here, and its constructor dependencies must
    // be resolvable by Koin.
    factoryOf(::DeviceCLIFlow)
}
