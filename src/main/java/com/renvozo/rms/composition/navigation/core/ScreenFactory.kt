/*
 * Declares one contract through which navigation code gets a factory for each screen of the app,
 * grouped by feature area. Every member takes no parameters and returns a factory type specific to
 * one screen. Callers depend only on this interface, while an implementing class decides how each
 * factory is built and supplied. No state, call order or lifecycle is expressed here, and whether
 * repeated calls yield the same instance is left to the implementer.
 */
package com.renvozo.rms.composition.navigation.core

import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreenFactory
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreenFactory
import com.renvozo.rms.composition.navigation.screens.company.list.CompaniesScreenFactory
import com.renvozo.rms.composition.navigation.screens.confirm_items_deletion.ConfirmItemsDeletionScreenFactory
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
import com.renvozo.rms.composition.navigation.screens.device.list.DevicesScreenFactory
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
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreenFactory
import com.renvozo.rms.composition.navigation.screens.file.list.FilesScreenFactory
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreenFactory
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.active_sessions.ActiveHubSessionsScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddCustomUserHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddDeviceHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddRMSUserHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option.CreateNewDHCPOptionScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.HubDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.clients.HubClientsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.configuration.HubConfigurationTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.connection_logs.HubConnectionLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.data_usage.HubDataUsageTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.endpoints.HubEndpointsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.general_info.HubGeneralInfoTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.details.routes.HubRoutesTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.hub.list.VPNHubsScreenFactory
import com.renvozo.rms.composition.navigation.screens.main.MainScreenFactory
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreenFactory
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.RemoteAccessHistoryScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan.CreateNewRemoteAccessAutoScanTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual.CreateNewRemoteAccessManualTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.list.RemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDevicesAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details.RemoteMobileDeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list.RemoteMobileDevicesScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.create_or_update.CreateOrUpdateReportScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.generated.list.GeneratedReportsScreenFactory
import com.renvozo.rms.composition.navigation.screens.report.list.ReportsScreenFactory
import com.renvozo.rms.composition.navigation.screens.rms_connect.RMSConnectScreenFactory
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreenFactory
import com.renvozo.rms.composition.navigation.screens.select_location.SelectLocationScreenFactory
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreenFactory
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreenFactory
import com.renvozo.rms.composition.navigation.screens.tag.metrics.TaggedDevicesMetricsScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.InvitationsListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersListTabScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.UsersTabsScreenFactory
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreenFactory

/**
 * Every member is abstract with no default body, so adding an accessor forces each implementing
 * class to supply it before the code compiles. Removing one breaks every caller that navigates
 * through it. Members take no arguments, so anything a screen needs at construction must reach it
 * through the returned factory or the implementer, not through this call.
 */
interface ScreenFactory {
	/**
	 * The two top-level entry screens are declared ahead of the grouped sections, with factories
	 * from the screens.authentication and screens.main packages.
	 */
	fun authentication(): AuthenticationScreenFactory
	fun main(): MainScreenFactory

	// Devices
	fun devices(): DevicesScreenFactory
	fun deviceDetails(): DeviceDetailsScreenFactory
	fun deviceAlerts(): DeviceAlertsScreenFactory
	/**
	 * Creation accessors here take a "new" prefix, as do newDynamicDNS and
	 * newDeviceVPNConfiguration, whereas the hub, task, file, company and tag sections use
	 * "create" or "createNew". A search by name must try both forms.
	 */
	fun newDeviceAlert(): CreateNewDeviceAlertScreenFactory
	fun deviceEvents(): DeviceEventsScreenFactory
	fun deviceMetrics(): DeviceMetricsScreenFactory
	fun deviceWebUI(): DeviceWebUIScreenFactory
	fun deviceLocation(): DeviceLocationScreenFactory
	/**
	 * Its factory comes from device.location.history, a subpackage of the package holding the
	 * deviceLocation factory.
	 */
	fun deviceLocationHistory(): DeviceLocationHistoryScreenFactory
	fun deviceCLI(): DeviceCLIScreenFactory
	/**
	 * Although listed among device accessors, this factory is imported from the top-level
	 * screens.confirm_items_deletion package, so nothing in its package ties it to devices. The
	 * same holds for selectLocation, whose factory comes from screens.select_location.
	 */
	fun confirmDeletion(): ConfirmItemsDeletionScreenFactory
	fun scanDeviceQR(): ScanDeviceQRScreenFactory
	/**
	 * addDevice and addDeviceStatus both return factories from the device.add package.
	 */
	fun addDevice(): AddDeviceScreenFactory
	fun addDeviceStatus(): AddDeviceStatusScreenFactory
	fun deviceConfiguration(): DeviceConfigurationScreenFactory
	/**
	 * Returns TaggedDevicesScreenFactory, declared in device.list beside DevicesScreenFactory,
	 * though the accessor name does not match the type name. Trace uses by return type rather than
	 * by name.
	 */
	fun nestedDevices(): TaggedDevicesScreenFactory
	fun updateDeviceFirmware(): UpdateDeviceFirmwareScreenFactory
	fun devicePasswordManager(): DevicePasswordManagerScreenFactory
	fun selectLocation(): SelectLocationScreenFactory
	fun periodicDeviceBackups(): PeriodicDeviceBackupsScreenFactory
	fun pendingDeviceUpdates(): PendingDeviceUpdatesScreenFactory
	fun uploadDeviceBackup(): UploadDeviceBackupScreenFactory
	fun setDataPack(): SetDataPackScreenFactory
	fun setDeviceMonitoring(): SetDeviceMonitoringScreenFactory
	fun devicePorts(): DevicePortsScreenFactory
	fun deviceWiFi(): DeviceWiFiScreenFactory
	fun deviceDataUsage(): DeviceDataUsageScreenFactory
	fun deviceSiteBlocking(): DeviceSiteBlockingScreenFactory
	fun manageServices(): ManageServicesScreenFactory
	fun newDynamicDNS(): CreateNewDynamicDNSScreenFactory
	fun dynamicDNS(): DynamicDNSScreenFactory
	fun deviceVPNConfiguration(): DeviceVPNConfigurationScreenFactory
	/**
	 * Its factory sits in the create_new subpackage of the deviceVPNConfiguration factory's
	 * package, the same list-then-create layout used for alerts and dynamic DNS.
	 */
	fun newDeviceVPNConfiguration(): CreateNewDeviceVPNConfigurationScreenFactory

	// Hubs
	fun vpnHubs(): VPNHubsScreenFactory
	fun createNewVPNHub(): CreateNewVPNHubScreenFactory
	/**
	 * The seven tab factories from hubGeneralInfoTab through hubEndpointsTab each come from a
	 * subpackage of hub.details. That package also holds HubDetailsScreenFactory, returned by
	 * hubDetails.
	 */
	fun hubGeneralInfoTab(): HubGeneralInfoTabScreenFactory
	fun hubClientsTab(): HubClientsTabScreenFactory
	fun hubDataUsageTab(): HubDataUsageTabScreenFactory
	fun hubConnectionLogsTab(): HubConnectionLogsTabScreenFactory
	fun hubRoutesTab(): HubRoutesTabScreenFactory
	/**
	 * Unlike its neighbours this accessor has no Tab suffix, but its return type is still
	 * HubConfigurationTabScreenFactory from hub.details.configuration.
	 */
	fun hubConfiguration(): HubConfigurationTabScreenFactory
	fun hubEndpointsTab(): HubEndpointsTabScreenFactory
	fun hubDetails(): HubDetailsScreenFactory
	fun createNewDHCPOption(): CreateNewDHCPOptionScreenFactory
	fun changeVPNServerConfiguration(): ChangeVPNServerConfigurationScreenFactory
	/**
	 * AddHubClientScreenFactory and the three tab factories that follow, for device, custom user
	 * and RMS user clients, are all imported from hub.client.add.
	 */
	fun addHubClient(): AddHubClientScreenFactory
	fun addDeviceHubClientTab(): AddDeviceHubClientTabScreenFactory
	fun addCustomUserHubClientTab(): AddCustomUserHubClientTabScreenFactory
	fun addRMSUserHubClientTab(): AddRMSUserHubClientTabScreenFactory
	/**
	 * Imported from hub.client.set_static_ip, next to the client-adding factories rather than
	 * under hub.details.
	 */
	fun setHubClientStaticIP(): SetHubClientStaticIPScreenFactory
	/**
	 * Its factory comes from hub.add_vpn_device, a package of its own under hub.
	 */
	fun addVPNDevice(): AddVPNDeviceScreenFactory
	fun activeHubSessions(): ActiveHubSessionsScreenFactory

	// Reports
	fun reports(): ReportsScreenFactory
	/**
	 * A single accessor serves the create-or-update report screen, and this interface has no
	 * separate update accessor for reports.
	 */
	fun createOrUpdateReport(): CreateOrUpdateReportScreenFactory
	fun generatedReports(): GeneratedReportsScreenFactory
	/**
	 * generatedReportDetails and generatedReportDeviceDetails return distinct factory types from
	 * the same report.generated.details package.
	 */
	fun generatedReportDetails(): GeneratedReportDetailsScreenFactory
	fun generatedReportDeviceDetails(): GeneratedReportDeviceDetailsScreenFactory

	// Users
	fun usersTabs(): UsersTabsScreenFactory
	/**
	 * usersList and invitations return tab factories from screens.user, the package of
	 * UsersTabsScreenFactory, while the inviteUser factory lives in its invite subpackage.
	 */
	fun usersList(): UsersListTabScreenFactory
	fun invitations(): InvitationsListTabScreenFactory
	fun inviteUser(): InviteUserScreenFactory

	// General
	fun selection(): SelectionScreenFactory
	/**
	 * selection and filters both return factories from screens.filter, although only one of them
	 * is named after filters.
	 */
	fun filters(): FiltersScreenFactory
	fun profile(): ProfileScreenFactory
	fun notifications(): NotificationsScreenFactory

	// Tasks
	fun createNewOrUpdateTaskGroup(): CreateNewOrUpdateTaskGroupScreenFactory
	/**
	 * Listed with the task accessors, yet its factory is imported from device.execute_task_group
	 * rather than from task_manager.
	 */
	fun executeTaskGroup(): ExecuteTaskGroupScreenFactory
	/**
	 * The three configure accessors mirror the three review accessors below by task kind: upload
	 * file, download file and command.
	 */
	fun configureUploadFileTask(): ConfigureUploadFileTaskScreenFactory
	fun configureDownloadFileTask(): ConfigureDownloadFileTaskScreenFactory
	fun configureCommandTask(): ConfigureCommandTaskScreenFactory
	/**
	 * Its factory is in the command subpackage of create_new_or_update_task_group, alongside
	 * ConfigureCommandTaskScreenFactory.
	 */
	fun createNewOrUpdateCommandVariable(): CreateNewOrUpdateCommandVariableScreenFactory
	/**
	 * This factory and the three review factories after it are imported from
	 * task_manager.review_task_group.
	 */
	fun reviewTaskGroup(): ReviewTaskGroupScreenFactory
	fun reviewUploadFileTask(): ReviewUploadFileTaskScreenFactory
	fun reviewDownloadFileTask(): ReviewDownloadFileTaskScreenFactory
	fun reviewCommandTask(): ReviewCommandTaskScreenFactory
	/**
	 * Its factory sits at the root of the task_manager package, above the create and review
	 * subpackages used by the other task accessors.
	 */
	fun taskManager(): TaskManagerScreenFactory

	// File manager
	fun files(): FilesScreenFactory
	/**
	 * Its factory comes from file.create_new, next to file.list, which holds FilesScreenFactory.
	 */
	fun createNewFile(): CreateNewFileScreenFactory

	// RMS Connect
	fun connect(): RMSConnectScreenFactory
	/**
	 * Both RMS Connect factories, this one and the one from connect, are imported from
	 * screens.rms_connect.
	 */
	fun screenBroadcast(): ScreenBroadcastScreenFactory

	// Companies
	fun companies(): CompaniesScreenFactory
	/**
	 * Follows the list and create_new package split that tags and files also use.
	 */
	fun createNewCompany(): CreateNewCompanyScreenFactory

	// Tags
	fun tags(): TagsScreenFactory
	fun createNewTag(): CreateNewTagScreenFactory
	/**
	 * Imported from tag.metrics, and it is the only tag accessor outside the list and create_new
	 * packages.
	 */
	fun taggedDevicesMetrics(): TaggedDevicesMetricsScreenFactory

	// Remote Access
	fun createNewRemoteAccessTabs(): CreateNewRemoteAccessTabsScreenFactory
	/**
	 * The auto-scan and manual tab factories are in subpackages of remote.access.create_new.tabs,
	 * which holds the factory returned by createNewRemoteAccessTabs.
	 */
	fun createNewRemoteAccessAutoScanTab(): CreateNewRemoteAccessAutoScanTabScreenFactory
	fun createNewRemoteAccessManualTab(): CreateNewRemoteAccessManualTabScreenFactory
	/**
	 * deviceRemoteAccessList and remoteAccessList return different factory types from the same
	 * remote.access.list package.
	 */
	fun deviceRemoteAccessList(): DeviceRemoteAccessListScreenFactory
	fun remoteAccessList(): RemoteAccessListScreenFactory
	/**
	 * Imported directly from screens.remote rather than from a remote.access subpackage like the
	 * accessors around it.
	 */
	fun remoteAccessHistory(): RemoteAccessHistoryScreenFactory
	fun remoteAccessDetails(): RemoteAccessDetailsScreenFactory
	/**
	 * remoteAccessLogs and remoteAccessLogsTab return distinct factory types from
	 * remote.access.log.list.
	 */
	fun remoteAccessLogs(): RemoteAccessLogsScreenFactory
	fun remoteAccessLogsTab(): RemoteAccessLogsTabScreenFactory
	fun updateRemoteAccess(): UpdateRemoteAccessScreenFactory
	fun remoteAccessLinks(): RemoteAccessLinksScreenFactory
	fun remoteMobileDevices(): RemoteMobileDevicesScreenFactory
	fun remoteMobileDeviceDetails(): RemoteMobileDeviceDetailsScreenFactory
	/**
	 * The singular remoteMobileDeviceAccessLogs and the plural remoteMobileDevicesAccessLogsTab
	 * are separate accessors returning separate types from remote.mobile_device.access_log.list.
	 * Their names differ by one letter, so check the return type when calling either.
	 */
	fun remoteMobileDeviceAccessLogs(): RemoteMobileDeviceAccessLogsScreenFactory
	fun remoteMobileDevicesAccessLogsTab(): RemoteMobileDevicesAccessLogsTabScreenFactory
}
