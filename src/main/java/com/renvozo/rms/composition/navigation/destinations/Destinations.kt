/*
 * Declares each destination of the main navigation graph as a composable function that takes no
 * parameters. Every function follows the same path: a Scopes constant is turned into a scope with
 * getScope(), that scope is asked for one screen type with get<T>(), and that screen's Compose()
 * draws it inside the caller's composition. The steps must run in this order, because the screen
 * is reached only through its scope. Most destinations pair one Scopes entry with one screen type,
 * but CreateNewOrUpdateCommandVariable reuses the CONFIGURE_COMMAND_TASK key. Adding a destination
 * means adding a function with the same two annotations, plus a Scopes entry and a screen type
 * that scope resolves.
 */
package com.renvozo.rms.composition.navigation.destinations

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.extensions.getScope
import com.renvozo.rms.composition.navigation.MainNavGraph
import com.renvozo.rms.composition.navigation.screens.authentication.AuthenticationScreen
import com.renvozo.rms.composition.navigation.screens.company.create_new.CreateNewCompanyScreen
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceScreen
import com.renvozo.rms.composition.navigation.screens.device.add.AddDeviceStatusScreen
import com.renvozo.rms.composition.navigation.screens.device.alert.create_new.CreateNewDeviceAlertScreen
import com.renvozo.rms.composition.navigation.screens.device.alert.list.DeviceAlertsScreen
import com.renvozo.rms.composition.navigation.screens.device.cli.DeviceCLIScreen
import com.renvozo.rms.composition.navigation.screens.device.configuration.DeviceConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.device.data_usage.DeviceDataUsageScreen
import com.renvozo.rms.composition.navigation.screens.device.details.DeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.create_new.CreateNewDynamicDNSScreen
import com.renvozo.rms.composition.navigation.screens.device.dynamic_dns.list.DynamicDNSScreen
import com.renvozo.rms.composition.navigation.screens.device.events.DeviceEventsScreen
import com.renvozo.rms.composition.navigation.screens.device.execute_task_group.ExecuteTaskGroupScreen
import com.renvozo.rms.composition.navigation.screens.device.list.TaggedDevicesScreen
import com.renvozo.rms.composition.navigation.screens.device.location.DeviceLocationScreen
import com.renvozo.rms.composition.navigation.screens.device.location.history.DeviceLocationHistoryScreen
import com.renvozo.rms.composition.navigation.screens.device.manage_services.ManageServicesScreen
import com.renvozo.rms.composition.navigation.screens.device.metrics.DeviceMetricsScreen
import com.renvozo.rms.composition.navigation.screens.device.password.manager.DevicePasswordManagerScreen
import com.renvozo.rms.composition.navigation.screens.device.pending_updates.PendingDeviceUpdatesScreen
import com.renvozo.rms.composition.navigation.screens.device.periodic_backups.PeriodicDeviceBackupsScreen
import com.renvozo.rms.composition.navigation.screens.device.port.list.DevicePortsScreen
import com.renvozo.rms.composition.navigation.screens.device.scan_qr.ScanDeviceQRScreen
import com.renvozo.rms.composition.navigation.screens.device.set_data_pack.SetDataPackScreen
import com.renvozo.rms.composition.navigation.screens.device.set_monitoring.SetDeviceMonitoringScreen
import com.renvozo.rms.composition.navigation.screens.device.site_blocking.DeviceSiteBlockingScreen
import com.renvozo.rms.composition.navigation.screens.device.update_firmware.UpdateDeviceFirmwareScreen
import com.renvozo.rms.composition.navigation.screens.device.upload_backup.UploadDeviceBackupScreen
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.DeviceVPNConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.device.vpn_configuration.create_new.CreateNewDeviceVPNConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.device.web_ui.DeviceWebUIScreen
import com.renvozo.rms.composition.navigation.screens.device.wifi.DeviceWiFiScreen
import com.renvozo.rms.composition.navigation.screens.file.create_new.CreateNewFileScreen
import com.renvozo.rms.composition.navigation.screens.filter.FiltersScreen
import com.renvozo.rms.composition.navigation.screens.filter.SelectionScreen
import com.renvozo.rms.composition.navigation.screens.hub.active_sessions.ActiveHubSessionsScreen
import com.renvozo.rms.composition.navigation.screens.hub.add_vpn_device.AddVPNDeviceScreen
import com.renvozo.rms.composition.navigation.screens.hub.change_vpn_server_configuration.ChangeVPNServerConfigurationScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.add.AddHubClientScreen
import com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip.SetHubClientStaticIPScreen
import com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option.CreateNewDHCPOption
import com.renvozo.rms.composition.navigation.screens.hub.create_new.CreateNewVPNHubScreen
import com.renvozo.rms.composition.navigation.screens.hub.details.HubDetailsScreen
import com.renvozo.rms.composition.navigation.screens.main.MainScreen
import com.renvozo.rms.composition.navigation.screens.notification.list.NotificationsScreen
import com.renvozo.rms.composition.navigation.screens.profile.ProfileScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.CreateNewRemoteAccessTabsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.details.RemoteAccessDetailsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.link.list.RemoteAccessLinksScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.list.DeviceRemoteAccessListScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.log.list.RemoteAccessLogsScreen
import com.renvozo.rms.composition.navigation.screens.remote.access.update.UpdateRemoteAccessScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list.RemoteMobileDeviceAccessLogsScreen
import com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details.RemoteMobileDeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.report.create_or_update.CreateOrUpdateReportScreen
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDetailsScreen
import com.renvozo.rms.composition.navigation.screens.report.generated.details.GeneratedReportDeviceDetailsScreen
import com.renvozo.rms.composition.navigation.screens.report.generated.list.GeneratedReportsScreen
import com.renvozo.rms.composition.navigation.screens.rms_connect.ScreenBroadcastScreen
import com.renvozo.rms.composition.navigation.screens.select_location.SelectLocationScreen
import com.renvozo.rms.composition.navigation.screens.tag.create_new.CreateNewTagScreen
import com.renvozo.rms.composition.navigation.screens.tag.metrics.TaggedDevicesMetricsScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.user.invite.InviteUserScreen

/**
 * Uses the AUTHENTICATION key to resolve AuthenticationScreen. Like every function here, its body
 * runs again on each recomposition, so getScope() and get() are called again each time. Whether
 * they return the same screen object is decided by the scope, not by this code.
 */
@MainNavGraph
@Composable
fun Authentication() =
    Scopes.AUTHENTICATION.getScope().get<AuthenticationScreen>().Compose()

/**
 * The function name matches neither its key, MAIN, nor its screen type, MainScreen. A search by
 * screen name or by key will not turn up this function name.
 */
@MainNavGraph
@Composable
fun MainAuthenticated() =
    Scopes.MAIN.getScope().get<MainScreen>().Compose()

@MainNavGraph
@Composable
fun Notifications() =
    Scopes.NOTIFICATIONS.getScope().get<NotificationsScreen>().Compose()

@MainNavGraph
@Composable
fun Profile() =
    Scopes.PROFILE.getScope().get<ProfileScreen>().Compose()

/**
 * Filters and the Selection destination below take their screens from the same filter package.
 * They still use separate keys, FILTERS and SELECTION, so each screen is resolved from its own
 * scope.
 */
@MainNavGraph
@Composable
fun Filters() =
    Scopes.FILTERS.getScope().get<FiltersScreen>().Compose()

@MainNavGraph
@Composable
fun Selection() =
    Scopes.SELECTION.getScope().get<SelectionScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceDetails() =
    Scopes.DEVICE_DETAILS.getScope().get<DeviceDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceLocation() =
    Scopes.DEVICE_LOCATION.getScope().get<DeviceLocationScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceLocationHistory() =
    Scopes.DEVICE_LOCATION_HISTORY.getScope().get<DeviceLocationHistoryScreen>().Compose()

/**
 * The key is REMOTE_ACCESS_LIST, but the resolved type is DeviceRemoteAccessListScreen. Keep the
 * key, the screen type and this function name in step when renaming any one of them.
 */
@MainNavGraph
@Composable
fun RemoteAccessList() =
    Scopes.REMOTE_ACCESS_LIST.getScope().get<DeviceRemoteAccessListScreen>().Compose()

@MainNavGraph
@Composable
fun UpdateRemoteAccess() =
    Scopes.UPDATE_REMOTE_ACCESS.getScope().get<UpdateRemoteAccessScreen>().Compose()

@MainNavGraph
@Composable
fun RemoteMobileDeviceDetails() =
    Scopes.REMOTE_MOBILE_DEVICE_DETAILS.getScope().get<RemoteMobileDeviceDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun RemoteMobileDeviceAccessLogs() =
    Scopes.REMOTE_MOBILE_DEVICE_ACCESS_LOGS.getScope().get<RemoteMobileDeviceAccessLogsScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceMetrics() =
    Scopes.DEVICE_METRICS.getScope().get<DeviceMetricsScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceDataUsage() =
    Scopes.DEVICE_DATA_USAGE.getScope().get<DeviceDataUsageScreen>().Compose()

@MainNavGraph
@Composable
fun DevicePorts() =
    Scopes.DEVICE_PORTS.getScope().get<DevicePortsScreen>().Compose()

/**
 * The key NEW_REMOTE_ACCESS_TABS lacks the CREATE prefix that the function name and the
 * CreateNewRemoteAccessTabsScreen type both carry.
 */
@MainNavGraph
@Composable
fun CreateNewRemoteAccessTabs() =
    Scopes.NEW_REMOTE_ACCESS_TABS.getScope().get<CreateNewRemoteAccessTabsScreen>().Compose()

/**
 * The function name spells Wifi, while the screen type spells WiFi. Kotlin identifiers are
 * case-sensitive, so each reference must use the exact spelling of the name it points to.
 */
@MainNavGraph
@Composable
fun DeviceWifi() =
    Scopes.DEVICE_WIFI.getScope().get<DeviceWiFiScreen>().Compose()

@MainNavGraph
@Composable
fun DynamicDNS() =
    Scopes.DYNAMIC_DNS.getScope().get<DynamicDNSScreen>().Compose()

@MainNavGraph
@Composable
fun NewDynamicDNS() =
    Scopes.NEW_DYNAMIC_DNS.getScope().get<CreateNewDynamicDNSScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceEvents() =
    Scopes.DEVICE_EVENTS.getScope().get<DeviceEventsScreen>().Compose()

@MainNavGraph
@Composable
fun SetDataPack() =
    Scopes.SET_DATA_PACK.getScope().get<SetDataPackScreen>().Compose()

@MainNavGraph
@Composable
fun SetDeviceMonitoring() =
    Scopes.SET_DEVICE_MONITORING.getScope().get<SetDeviceMonitoringScreen>().Compose()

@MainNavGraph
@Composable
fun DevicePasswordManager() =
    Scopes.DEVICE_PASSWORD_MANAGER.getScope().get<DevicePasswordManagerScreen>().Compose()

/**
 * The function name says ExecuteDeviceTask, but the key is EXECUTE_TASK_GROUP and the screen is
 * ExecuteTaskGroupScreen. Look under task group names when tracing this destination.
 */
@MainNavGraph
@Composable
fun ExecuteDeviceTask() =
    Scopes.EXECUTE_TASK_GROUP.getScope().get<ExecuteTaskGroupScreen>().Compose()

@MainNavGraph
@Composable
fun UpdateDeviceFirmware() =
    Scopes.UPDATE_DEVICE_FIRMWARE.getScope().get<UpdateDeviceFirmwareScreen>().Compose()

@MainNavGraph
@Composable
fun UploadDeviceBackup() =
    Scopes.UPLOAD_DEVICE_BACKUP.getScope().get<UploadDeviceBackupScreen>().Compose()

@MainNavGraph
@Composable
fun PendingDeviceUpdates() =
    Scopes.PENDING_DEVICE_UPDATES.getScope().get<PendingDeviceUpdatesScreen>().Compose()

@MainNavGraph
@Composable
fun PeriodicDeviceBackups() =
    Scopes.PERIODIC_DEVICE_BACKUPS.getScope().get<PeriodicDeviceBackupsScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceConfiguration() =
    Scopes.DEVICE_CONFIGURATION.getScope().get<DeviceConfigurationScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceVPNConfiguration() =
    Scopes.DEVICE_VPN_CONFIGURATION.getScope().get<DeviceVPNConfigurationScreen>().Compose()

@MainNavGraph
@Composable
fun NewDeviceVPNConfiguration() =
    Scopes.NEW_DEVICE_VPN_CONFIGURATION.getScope().get<CreateNewDeviceVPNConfigurationScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceSiteBlocking() =
    Scopes.DEVICE_SITE_BLOCKING.getScope().get<DeviceSiteBlockingScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceAlerts() =
    Scopes.DEVICE_ALERTS.getScope().get<DeviceAlertsScreen>().Compose()

@MainNavGraph
@Composable
fun NewDeviceAlert() =
    Scopes.NEW_DEVICE_ALERT.getScope().get<CreateNewDeviceAlertScreen>().Compose()

/**
 * AddDeviceScreen and AddDeviceStatusScreen, used in the next destination, come from the same
 * device.add package. They are resolved through separate keys, ADD_DEVICE and ADD_DEVICE_STATUS.
 */
@MainNavGraph
@Composable
fun AddDevice() =
    Scopes.ADD_DEVICE.getScope().get<AddDeviceScreen>().Compose()

@MainNavGraph
@Composable
fun AddDeviceStatus() =
    Scopes.ADD_DEVICE_STATUS.getScope().get<AddDeviceStatusScreen>().Compose()

@MainNavGraph
@Composable
fun ScanDeviceQR() =
    Scopes.SCAN_DEVICE_QR.getScope().get<ScanDeviceQRScreen>().Compose()

@MainNavGraph
@Composable
fun NewTag() =
    Scopes.NEW_TAG.getScope().get<CreateNewTagScreen>().Compose()

@MainNavGraph
@Composable
fun TaggedDevicesMetrics() =
    Scopes.TAGGED_DEVICES_METRICS.getScope().get<TaggedDevicesMetricsScreen>().Compose()

/**
 * ScreenBroadcastScreen is imported from the rms_connect package, not from a device or hub
 * package, even though it is wired the same way as the device destinations around it.
 */
@MainNavGraph
@Composable
fun ScreenBroadcast() =
    Scopes.SCREEN_BROADCAST.getScope().get<ScreenBroadcastScreen>().Compose()

@MainNavGraph
@Composable
fun RemoteAccessDetails() =
    Scopes.REMOTE_ACCESS_DETAILS.getScope().get<RemoteAccessDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun RemoteAccessLinks() =
    Scopes.REMOTE_ACCESS_LINKS.getScope().get<RemoteAccessLinksScreen>().Compose()

/**
 * The function name, the SINGLE_REMOTE_ACCESS_LOGS key and the RemoteAccessLogsScreen type all
 * differ. This is the only destination here whose key starts with SINGLE.
 */
@MainNavGraph
@Composable
fun DeviceRemoteAccessLogs() =
    Scopes.SINGLE_REMOTE_ACCESS_LOGS.getScope().get<RemoteAccessLogsScreen>().Compose()

@MainNavGraph
@Composable
fun CreateOrUpdateReport() =
    Scopes.CREATE_OR_UPDATE_REPORT.getScope().get<CreateOrUpdateReportScreen>().Compose()

@MainNavGraph
@Composable
fun GeneratedReports() =
    Scopes.GENERATED_REPORTS.getScope().get<GeneratedReportsScreen>().Compose()

/**
 * GeneratedReportDetailsScreen and GeneratedReportDeviceDetailsScreen, used in the next
 * destination, are imported from the same generated.details package. Each is resolved from its own
 * key.
 */
@MainNavGraph
@Composable
fun GeneratedReportDetails() =
    Scopes.GENERATED_REPORT_DETAILS.getScope().get<GeneratedReportDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun GeneratedReportDeviceDetails() =
    Scopes.GENERATED_REPORT_DEVICE_DETAILS.getScope().get<GeneratedReportDeviceDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun NewVPNHub() =
    Scopes.NEW_VPN_HUB.getScope().get<CreateNewVPNHubScreen>().Compose()

@MainNavGraph
@Composable
fun AddVPNDevice() =
    Scopes.ADD_VPN_DEVICE.getScope().get<AddVPNDeviceScreen>().Compose()

@MainNavGraph
@Composable
fun HubDetails() =
    Scopes.HUB_DETAILS.getScope().get<HubDetailsScreen>().Compose()

@MainNavGraph
@Composable
fun ActiveHubSessions() =
    Scopes.ACTIVE_HUB_SESSIONS.getScope().get<ActiveHubSessionsScreen>().Compose()

/**
 * The resolved type is CreateNewDHCPOption, which has no Screen suffix. It is still obtained with
 * get<T>() and drawn with Compose(), exactly like the Screen types.
 */
@MainNavGraph
@Composable
fun NewDHCPOption() =
    Scopes.NEW_DHCP_OPTION.getScope().get<CreateNewDHCPOption>().Compose()

@MainNavGraph
@Composable
fun ChangeVPNServerConfiguration() =
    Scopes.CHANGE_VPN_SERVER_CONFIGURATION.getScope().get<ChangeVPNServerConfigurationScreen>().Compose()

/**
 * TaggedDevicesScreen is imported from the device.list package, while TaggedDevicesMetricsScreen
 * comes from tag.metrics. Their keys, TAGGED_DEVICES and TAGGED_DEVICES_METRICS, are separate.
 */
@MainNavGraph
@Composable
fun TaggedDevices() =
    Scopes.TAGGED_DEVICES.getScope().get<TaggedDevicesScreen>().Compose()

@MainNavGraph
@Composable
fun SelectLocation() =
    Scopes.SELECT_LOCATION.getScope().get<SelectLocationScreen>().Compose()

/**
 * SetHubClientStaticIP and AddHubClient both draw on hub.client packages. Each uses its own key,
 * and neither shares a scope with HubDetails.
 */
@MainNavGraph
@Composable
fun SetHubClientStaticIP() =
    Scopes.SET_HUB_CLIENT_STATIC_IP.getScope().get<SetHubClientStaticIPScreen>().Compose()

@MainNavGraph
@Composable
fun AddHubClient() =
    Scopes.ADD_HUB_CLIENT.getScope().get<AddHubClientScreen>().Compose()

@MainNavGraph
@Composable
fun ManageServices() =
    Scopes.MANAGE_SERVICES.getScope().get<ManageServicesScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceWebUI() =
    Scopes.DEVICE_WEB_UI.getScope().get<DeviceWebUIScreen>().Compose()

@MainNavGraph
@Composable
fun DeviceCLI() =
    Scopes.DEVICE_CLI.getScope().get<DeviceCLIScreen>().Compose()

@MainNavGraph
@Composable
fun InviteUser() =
    Scopes.INVITE_USER.getScope().get<InviteUserScreen>().Compose()

@MainNavGraph
@Composable
fun NewCompany() =
    Scopes.NEW_COMPANY.getScope().get<CreateNewCompanyScreen>().Compose()

@MainNavGraph
@Composable
fun NewFile() =
    Scopes.NEW_FILE.getScope().get<CreateNewFileScreen>().Compose()

/**
 * The four review destinations, from here through ReviewUploadFileTask, take their screens from
 * the one review_task_group package. Each has its own REVIEW_ key, so none of them resolves from
 * another's scope.
 */
@MainNavGraph
@Composable
fun ReviewTaskGroup() =
    Scopes.REVIEW_TASK_GROUP.getScope().get<ReviewTaskGroupScreen>().Compose()

@MainNavGraph
@Composable
fun ReviewCommandTask() =
    Scopes.REVIEW_COMMAND_TASK.getScope().get<ReviewCommandTaskScreen>().Compose()

@MainNavGraph
@Composable
fun ReviewDownloadFileTask() =
    Scopes.REVIEW_DOWNLOAD_FILE_TASK.getScope().get<ReviewDownloadFileTaskScreen>().Compose()

@MainNavGraph
@Composable
fun ReviewUploadFileTask() =
    Scopes.REVIEW_UPLOAD_FILE_TASK.getScope().get<ReviewUploadFileTaskScreen>().Compose()

/**
 * CreateNewOrUpdateTaskGroupScreen shares its package with the upload and download configure
 * screens below. It is resolved from CREATE_NEW_OR_UPDATE_TASK_GROUP, which none of those
 * destinations use.
 */
@MainNavGraph
@Composable
fun CreateNewOrUpdateTaskGroup() =
    Scopes.CREATE_NEW_OR_UPDATE_TASK_GROUP.getScope().get<CreateNewOrUpdateTaskGroupScreen>().Compose()

/**
 * ConfigureCommandTaskScreen is imported from the command subpackage, as is the variable screen in
 * the next destination. Both of them resolve from this same CONFIGURE_COMMAND_TASK key.
 */
@MainNavGraph
@Composable
fun ConfigureCommandTask() =
    Scopes.CONFIGURE_COMMAND_TASK.getScope().get<ConfigureCommandTaskScreen>().Compose()

/**
 * Unlike every other destination here, this one has no key of its own. It looks up
 * CreateNewOrUpdateCommandVariableScreen in CONFIGURE_COMMAND_TASK, the key ConfigureCommandTask
 * uses. Renaming, splitting or changing what that key's scope supplies affects both destinations.
 */
@MainNavGraph
@Composable
fun CreateNewOrUpdateCommandVariable() =
    Scopes.CONFIGURE_COMMAND_TASK.getScope().get<CreateNewOrUpdateCommandVariableScreen>().Compose()

/**
 * ConfigureUploadFileTaskScreen sits directly in create_new_or_update_task_group, not in its
 * command subpackage. It has its own key, CONFIGURE_UPLOAD_FILE_TASK.
 */
@MainNavGraph
@Composable
fun ConfigureUploadFileTask() =
    Scopes.CONFIGURE_UPLOAD_FILE_TASK.getScope().get<ConfigureUploadFileTaskScreen>().Compose()

/**
 * The download counterpart of ConfigureUploadFileTask, with its own CONFIGURE_DOWNLOAD_FILE_TASK
 * key. Its screen type is imported from the same package as the upload screen.
 */
@MainNavGraph
@Composable
fun ConfigureDownloadFileTask() =
    Scopes.CONFIGURE_DOWNLOAD_FILE_TASK.getScope().get<ConfigureDownloadFileTaskScreen>().Compose()
