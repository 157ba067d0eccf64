/*
 * Assembles the Koin module list that the caller loads to build the app's dependency graph, from a
 * screen factory and a modal factory that the caller supplies. The list starts with one inline
 * module holding the OAuth configuration as a singleton. Next come modules built around the two
 * factories, then shared modules for use cases, components, networking, cache, flows, services,
 * delegates and view models. It ends with the module each navigation flow exposes. Building the
 * list starts nothing: its definitions take effect only after the caller loads the list into a
 * Koin application, and the single defined here is created lazily after that.
 */
package com.renvozo.rms.composition.di

import com.renvozo.rms.composition.di.flow.flowModule
import com.renvozo.rms.composition.di.modal.modalModule
import com.renvozo.rms.composition.di.rms_services.rmsServicesModule
import com.renvozo.rms.composition.di.screen.screenFactoryModule
import com.renvozo.rms.composition.di.usecase.commonUseCaseModule
import com.renvozo.rms.composition.di.viewmodel.viewModelModule
import com.renvozo.rms.composition.navigation.core.ModalFactory
import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.flow.authentication.AuthenticationFlow
import com.renvozo.rms.composition.navigation.flow.company.create_new.NewCompanyFlow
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
import com.renvozo.rms.composition.navigation.flow.file.create_new.NewFileFlow
import com.renvozo.rms.composition.navigation.flow.filter.FiltersFlow
import com.renvozo.rms.composition.navigation.flow.filter.SelectionFlow
import com.renvozo.rms.composition.navigation.flow.hub.active_sessions.ActiveHubSessionsFlow
import com.renvozo.rms.composition.navigation.flow.hub.add_vpn_device.AddVPNDeviceFlow
import com.renvozo.rms.composition.navigation.flow.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationFlow
import com.renvozo.rms.composition.navigation.flow.hub.client.add.AddHubClientFlow
import com.renvozo.rms.composition.navigation.flow.hub.client.set_static_ip.SetHubClientStaticIPFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_dhcp_option.NewDHCPOptionFlow
import com.renvozo.rms.composition.navigation.flow.hub.create_new.NewVPNHubFlow
import com.renvozo.rms.composition.navigation.flow.hub.details.HubDetailsFlow
import com.renvozo.rms.composition.navigation.flow.main.MainFlow
import com.renvozo.rms.composition.navigation.flow.notification.list.NotificationsFlow
import com.renvozo.rms.composition.navigation.flow.profile.ProfileFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.create_new.CreateNewRemoteAccessTabsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.details.RemoteAccessDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.link.list.RemoteAccessLinksFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.list.DeviceRemoteAccessListFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.log.list.SingleRemoteAccessLogsFlow
import com.renvozo.rms.composition.navigation.flow.remote.access.update.UpdateRemoteAccessFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.details.RemoteMobileDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsFlow
import com.renvozo.rms.composition.navigation.flow.report.create_or_update.CreateOrUpdateReportFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDetailsFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.details.GeneratedReportDeviceDetailsFlow
import com.renvozo.rms.composition.navigation.flow.report.generated.list.GeneratedReportsFlow
import com.renvozo.rms.composition.navigation.flow.rms_connect.ScreenBroadcastFlow
import com.renvozo.rms.composition.navigation.flow.select_location.SelectLocationFlow
import com.renvozo.rms.composition.navigation.flow.tag.create_new.NewTagFlow
import com.renvozo.rms.composition.navigation.flow.tag.metrics.TaggedDevicesMetricsFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command.ConfigureCommandTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file.ConfigureDownloadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file.ConfigureUploadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewCommandTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewDownloadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewUploadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.user.invite.InviteUserFlow
import com.renvozo.rms.features.common.Config
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Builds a new list on each call and captures the two factory arguments inside screenFactoryModule
 * and modalModule, so the graph produces screens and modals through whichever implementations the
 * caller passes in. The order of the list is the order in which Koin loads the modules. That order
 * matters when two modules declare the same type and qualifier, because Koin's override setting
 * then decides whether the later load replaces the earlier definition or is rejected. Every flow
 * entry reads a module property except NewVPNHubFlow, whose getModule() runs once per call of this
 * function.
 */
fun commonModules(
    screenFactory: ScreenFactory,
    modalFactory: ModalFactory
): List<Module> = listOf(
    module {
        // Koin's single creates this value the first time something requests its type and gives
        // that same instance to every later request while the container lives. No qualifier is
        // given, so consumers resolve it by the declared type of Config.OAuth alone, and a second
        // unqualified definition of that type elsewhere would collide with it.
        single {
            // The one OAuth configuration of the app: its redirect URI is the scheme and host the
            // manifest's redirect activity handles, so the callback after login reaches the app.
            Config.OAuth
        }
    },
    screenFactoryModule(screenFactory),
    modalModule(modalFactory),
    commonUseCaseModule,
    componentsModule,
    networkingModule,
    cacheModule,
    flowModule,
    rmsServicesModule,
    delegateModule,
    viewModelModule,
    AuthenticationFlow.module,
    MainFlow.module,
    NotificationsFlow.module,

    ProfileFlow.module,
    FiltersFlow.module,
    SelectionFlow.module,
    DeviceDetailsFlow.module,
    DeviceLocationFlow.module,
    DeviceLocationHistoryFlow.module,
    DeviceRemoteAccessListFlow.module,
    UpdateRemoteAccessFlow.module,
    DeviceMetricsFlow.module,
    DeviceDataUsageFlow.module,
    DevicePortsFlow.module,
    CreateNewRemoteAccessTabsFlow.module,
    DeviceWiFiFlow.module,
    DynamicDNSFlow.module,
    NewDynamicDNSFlow.module,
    DeviceEventsFlow.module,
    SetDataPackFlow.module,
    SetDeviceMonitoringFlow.module,
    DevicePasswordManagerFlow.module,
    ExecuteTaskGroupFlow.module,
    UpdateDeviceFirmwareFlow.module,
    UploadDeviceBackupFlow.module,
    PendingDeviceUpdatesFlow.module,
    PeriodicDeviceBackupsFlow.module,
    DeviceConfigurationFlow.module,
    DeviceVPNConfigurationFlow.module,
    NewDeviceVPNConfigurationFlow.module,
    DeviceSiteBlockingFlow.module,
    DeviceAlertsFlow.module,
    NewDeviceAlertFlow.module,
    AddDeviceFlow.module,
    AddDeviceStatusFlow.module,
    ScanDeviceQRFlow.module,
    NewTagFlow.module,
    TaggedDevicesMetricsFlow.module,
    ScreenBroadcastFlow.module,
    RemoteAccessDetailsFlow.module,
    RemoteAccessLinksFlow.module,
    SingleRemoteAccessLogsFlow.module,
    DeviceRemoteAccessListFlow.module,
    CreateOrUpdateReportFlow.module,
    GeneratedReportsFlow.module,
    GeneratedReportDetailsFlow.module,
    GeneratedReportDeviceDetailsFlow.module,
    NewVPNHubFlow.getModule(),
    AddVPNDeviceFlow.module,
    HubDetailsFlow.module,
    ActiveHubSessionsFlow.module,
    NewDHCPOptionFlow.module,
    TaggedDevicesFlow.module,
    SelectLocationFlow.module,
    SetHubClientStaticIPFlow.module,
    AddHubClientFlow.module,
    ChangeVPNServerConfigurationFlow.module,
    ManageServicesFlow.module,
    DeviceWebUIFlow.module,
    DeviceCLIFlow.module,
    InviteUserFlow.module,
    NewCompanyFlow.module,
    NewFileFlow.module,
    RemoteMobileDeviceDetailsFlow.module,
    RemoteMobileDeviceAccessLogsFlow.module,
    ReviewTaskGroupFlow.module,
    ReviewCommandTaskFlow.module,
    ReviewDownloadFileTaskFlow.module,
    ReviewUploadFileTaskFlow.module,
    CreateNewOrUpdateTaskGroupFlow.module,
    ConfigureCommandTaskFlow.module,
    ConfigureUploadFileTaskFlow.module,
    ConfigureDownloadFileTaskFlow.module
)
