/*
 * Implements the app's Navigator contract on top of an AndroidNavigator. Each feature-level Screen
 * is translated into a Compose Destinations Direction and wrapped in a NavigationAction, with
 * back-stack options where needed. The screen calls push, set and replace all run through the
 * private toDestination mapping and then navigator.navigate; they differ only in the AppNavOptions
 * they attach. Modals, back, URI opening and modal closing go straight to AndroidNavigator, and
 * drawer opening and closing go to DrawerController. The class keeps no state of its own, so
 * stack, modal and drawer state live in the injected collaborators. A Screen without a branch in
 * the mapping throws before any navigation call is made.
 */
package com.renvozo.rms.composition.navigation

import com.ramcosta.composedestinations.spec.Direction
import com.renvozo.feature.Modal
import com.renvozo.feature.Screen
import com.renvozo.rms.composition.destinations.ActiveHubSessionsDestination
import com.renvozo.rms.composition.destinations.AddDeviceDestination
import com.renvozo.rms.composition.destinations.AddDeviceStatusDestination
import com.renvozo.rms.composition.destinations.AddHubClientDestination
import com.renvozo.rms.composition.destinations.AddVPNDeviceDestination
import com.renvozo.rms.composition.destinations.AuthenticationDestination
import com.renvozo.rms.composition.destinations.ChangeVPNServerConfigurationDestination
import com.renvozo.rms.composition.destinations.ConfigureCommandTaskDestination
import com.renvozo.rms.composition.destinations.ConfigureDownloadFileTaskDestination
import com.renvozo.rms.composition.destinations.ConfigureUploadFileTaskDestination
import com.renvozo.rms.composition.destinations.CreateNewOrUpdateCommandVariableDestination
import com.renvozo.rms.composition.destinations.CreateNewOrUpdateTaskGroupDestination
import com.renvozo.rms.composition.destinations.CreateNewRemoteAccessTabsDestination
import com.renvozo.rms.composition.destinations.CreateOrUpdateReportDestination
import com.renvozo.rms.composition.destinations.DeviceAlertsDestination
import com.renvozo.rms.composition.destinations.DeviceCLIDestination
import com.renvozo.rms.composition.destinations.DeviceConfigurationDestination
import com.renvozo.rms.composition.destinations.DeviceDataUsageDestination
import com.renvozo.rms.composition.destinations.DeviceDetailsDestination
import com.renvozo.rms.composition.destinations.DeviceEventsDestination
import com.renvozo.rms.composition.destinations.DeviceLocationDestination
import com.renvozo.rms.composition.destinations.DeviceLocationHistoryDestination
import com.renvozo.rms.composition.destinations.DeviceMetricsDestination
import com.renvozo.rms.composition.destinations.DevicePasswordManagerDestination
import com.renvozo.rms.composition.destinations.DevicePortsDestination
import com.renvozo.rms.composition.destinations.DeviceRemoteAccessLogsDestination
import com.renvozo.rms.composition.destinations.DeviceSiteBlockingDestination
import com.renvozo.rms.composition.destinations.DeviceVPNConfigurationDestination
import com.renvozo.rms.composition.destinations.DeviceWebUIDestination
import com.renvozo.rms.composition.destinations.DeviceWifiDestination
import com.renvozo.rms.composition.destinations.DynamicDNSDestination
import com.renvozo.rms.composition.destinations.ExecuteDeviceTaskDestination
import com.renvozo.rms.composition.destinations.FiltersDestination
import com.renvozo.rms.composition.destinations.GeneratedReportDetailsDestination
import com.renvozo.rms.composition.destinations.GeneratedReportDeviceDetailsDestination
import com.renvozo.rms.composition.destinations.GeneratedReportsDestination
import com.renvozo.rms.composition.destinations.HubDetailsDestination
import com.renvozo.rms.composition.destinations.InviteUserDestination
import com.renvozo.rms.composition.destinations.MainAuthenticatedDestination
import com.renvozo.rms.composition.destinations.ManageServicesDestination
import com.renvozo.rms.composition.destinations.NewCompanyDestination
import com.renvozo.rms.composition.destinations.NewDHCPOptionDestination
import com.renvozo.rms.composition.destinations.NewDeviceAlertDestination
import com.renvozo.rms.composition.destinations.NewDeviceVPNConfigurationDestination
import com.renvozo.rms.composition.destinations.NewDynamicDNSDestination
import com.renvozo.rms.composition.destinations.NewFileDestination
import com.renvozo.rms.composition.destinations.NewTagDestination
import com.renvozo.rms.composition.destinations.NewVPNHubDestination
import com.renvozo.rms.composition.destinations.NotificationsDestination
import com.renvozo.rms.composition.destinations.PendingDeviceUpdatesDestination
import com.renvozo.rms.composition.destinations.PeriodicDeviceBackupsDestination
import com.renvozo.rms.composition.destinations.ProfileDestination
import com.renvozo.rms.composition.destinations.RemoteAccessDetailsDestination
import com.renvozo.rms.composition.destinations.RemoteAccessLinksDestination
import com.renvozo.rms.composition.destinations.RemoteAccessListDestination
import com.renvozo.rms.composition.destinations.RemoteMobileDeviceAccessLogsDestination
import com.renvozo.rms.composition.destinations.RemoteMobileDeviceDetailsDestination
import com.renvozo.rms.composition.destinations.ReviewCommandTaskDestination
import com.renvozo.rms.composition.destinations.ReviewDownloadFileTaskDestination
import com.renvozo.rms.composition.destinations.ReviewTaskGroupDestination
import com.renvozo.rms.composition.destinations.ReviewUploadFileTaskDestination
import com.renvozo.rms.composition.destinations.ScanDeviceQRDestination
import com.renvozo.rms.composition.destinations.ScreenBroadcastDestination
import com.renvozo.rms.composition.destinations.SelectLocationDestination
import com.renvozo.rms.composition.destinations.SelectionDestination
import com.renvozo.rms.composition.destinations.SetDataPackDestination
import com.renvozo.rms.composition.destinations.SetDeviceMonitoringDestination
import com.renvozo.rms.composition.destinations.SetHubClientStaticIPDestination
import com.renvozo.rms.composition.destinations.TaggedDevicesDestination
import com.renvozo.rms.composition.destinations.TaggedDevicesMetricsDestination
import com.renvozo.rms.composition.destinations.UpdateDeviceFirmwareDestination
import com.renvozo.rms.composition.destinations.UpdateRemoteAccessDestination
import com.renvozo.rms.composition.destinations.UploadDeviceBackupDestination
import com.renvozo.rms.composition.navigation.controllers.alert.AlertController
import com.renvozo.rms.composition.navigation.controllers.drawer.DrawerController
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.core.Uri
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
 * [Navigator] for the Compose app: screens become destinations that [AndroidNavigator] hands to
 * AppNavigation; close() closes the modal on top.
 */
class PlatformNavigator(
    private val navigator: AndroidNavigator,
    private val alertController: AlertController,
    private val drawerController: DrawerController,
) : Navigator {
    /**
     * Modals skip toDestination entirely: the Modal object is handed to AndroidNavigator as it is.
     * A new modal type therefore needs no branch in the mapping below and can never raise its
     * "Destination not found!" exception. Showing and closing modals also uses different
     * AndroidNavigator methods from the navigate call that screens use.
     */
    override fun push(modal: Modal) = navigator.showModal(modal)

    /**
     * Plain forward navigation. The screen is mapped to its Direction and wrapped in a
     * NavigationAction without an options argument, so the NavigationAction constructor's default
     * for that parameter applies. The mapping runs before navigate is reached, so an unmapped
     * screen throws here and AndroidNavigator is never called. Only the screen's runtime type
     * chooses the destination.
     */
    override fun push(screen: Screen) = navigator.navigate(NavigationAction(screen.toDestination()))

    /**
     * Same path as push(screen) except for the options, which are built with
     * setPopUpAllInclusive(true). As the flag's name says, this asks for everything up to and
     * including the first stack entry to be popped along with the push. The popping itself is done
     * by AndroidNavigator from these options, not here. Use set rather than push when the screens
     * currently on the stack should not stay reachable behind the new one.
     */
    override fun set(screen: Screen) = navigator.navigate(
        NavigationAction(screen.toDestination(), AppNavOptions.Builder().setPopUpAllInclusive(true).build())
    )

    /**
     * previous is forwarded unchanged to setPopPrevious. Nothing here checks that it is positive
     * or no larger than the stack depth, so AppNavOptions and AndroidNavigator decide what 0,
     * negative or oversized counts do. For example, replace(screen, 2) builds options carrying
     * popPrevious = 2 around the mapped Direction of screen. The pop count and the new destination
     * travel together in a single NavigationAction, not as separate pop() and push() calls.
     */
    override fun replace(screen: Screen, previous: Int) = navigator.navigate(
        NavigationAction(screen.toDestination(), AppNavOptions.Builder().setPopPrevious(previous).build())
    )

    /**
     * Back navigation goes straight to AndroidNavigator, with no mapping and no options object.
     * Modals and the drawer have their own dismiss calls in this class: close() and closeDrawer().
     */
    override fun pop() = navigator.navigateBack()

    /**
     * Only the direction property of the core Uri type is read, and it is passed to navigateToUrl.
     * No Screen lookup happens on this path, so a Uri target is not limited to the screens listed
     * in toDestination and cannot raise its exception. Whatever happens for an unknown target is
     * decided inside AndroidNavigator.
     */
    override fun open(uri: Uri) = navigator.navigateToUrl(uri.direction)

    /**
     * Drawer handling is delegated to DrawerController rather than AndroidNavigator. Opening the
     * drawer therefore builds no NavigationAction and does not pass through navigate or the Screen
     * mapping.
     */
    override fun openDrawer() = drawerController.open()

    /**
     * Counterpart of openDrawer on the same controller. The navigator only forwards the call and
     * keeps no flag of its own, so whether the drawer is open is tracked by DrawerController
     * alone.
     */
    override fun closeDrawer() = drawerController.close()

    /**
     * Affects modals only, through closeModal. Screens on the back stack are removed with pop(),
     * or through the pop options that set() and replace() attach. Like the other members, this one
     * uses an expression body, so its return type is whatever the delegate returns and must fit
     * the Navigator signature.
     */
    override fun close() = navigator.closeModal()
}

/**
 * Maps Screen instances onto generated Compose Destinations Directions by runtime type, using is
 * checks. Each branch returns the destination object itself instead of calling it with arguments,
 * so values held in a Screen instance are not copied into the returned Direction here. Being a
 * private top-level extension, it can be called only from this file.
 */
private fun Screen.toDestination(): Direction {
    // Branches are tested top to bottom and the first matching is check wins. Names do not always
    // line up one to one: DeviceRemoteAccessListScreen maps to RemoteAccessListDestination,
    // RemoteAccessLogsScreen to DeviceRemoteAccessLogsDestination, CreateNewDHCPOption to
    // NewDHCPOptionDestination, and ExecuteTaskGroupScreen to ExecuteDeviceTaskDestination. Any
    // Screen not listed falls to else and throws RuntimeException. A new screen therefore needs a
    // branch here, or its first push, set or replace fails at runtime rather than at compile time.
    return when (this) {
        is MainScreen -> MainAuthenticatedDestination
        is ScanDeviceQRScreen -> ScanDeviceQRDestination
        is AuthenticationScreen -> AuthenticationDestination
        is ProfileScreen -> ProfileDestination
        is NotificationsScreen -> NotificationsDestination
        is AddDeviceScreen -> AddDeviceDestination
        is AddDeviceStatusScreen -> AddDeviceStatusDestination
        is DeviceDetailsScreen -> DeviceDetailsDestination
        is DeviceLocationScreen -> DeviceLocationDestination
        is DeviceLocationHistoryScreen -> DeviceLocationHistoryDestination
        is DeviceRemoteAccessListScreen -> RemoteAccessListDestination
        is UpdateRemoteAccessScreen -> UpdateRemoteAccessDestination
        is DeviceMetricsScreen -> DeviceMetricsDestination
        is DeviceDataUsageScreen -> DeviceDataUsageDestination
        is DevicePortsScreen -> DevicePortsDestination
        is CreateNewRemoteAccessTabsScreen -> CreateNewRemoteAccessTabsDestination
        is DeviceWiFiScreen -> DeviceWifiDestination
        is DynamicDNSScreen -> DynamicDNSDestination
        is CreateNewDynamicDNSScreen -> NewDynamicDNSDestination
        is DeviceEventsScreen -> DeviceEventsDestination
        is SetDataPackScreen -> SetDataPackDestination
        is SetDeviceMonitoringScreen -> SetDeviceMonitoringDestination
        is DevicePasswordManagerScreen -> DevicePasswordManagerDestination
        is ExecuteTaskGroupScreen -> ExecuteDeviceTaskDestination
        is UpdateDeviceFirmwareScreen -> UpdateDeviceFirmwareDestination
        is UploadDeviceBackupScreen -> UploadDeviceBackupDestination
        is PendingDeviceUpdatesScreen -> PendingDeviceUpdatesDestination
        is PeriodicDeviceBackupsScreen -> PeriodicDeviceBackupsDestination
        is DeviceConfigurationScreen -> DeviceConfigurationDestination
        is DeviceVPNConfigurationScreen -> DeviceVPNConfigurationDestination
        is CreateNewDeviceVPNConfigurationScreen -> NewDeviceVPNConfigurationDestination
        is DeviceSiteBlockingScreen -> DeviceSiteBlockingDestination
        is DeviceAlertsScreen -> DeviceAlertsDestination
        is CreateNewDeviceAlertScreen -> NewDeviceAlertDestination
        is CreateNewTagScreen -> NewTagDestination
        is TaggedDevicesMetricsScreen -> TaggedDevicesMetricsDestination
        is RemoteAccessDetailsScreen -> RemoteAccessDetailsDestination
        is RemoteAccessLinksScreen -> RemoteAccessLinksDestination
        is RemoteAccessLogsScreen -> DeviceRemoteAccessLogsDestination
        is RemoteMobileDeviceDetailsScreen -> RemoteMobileDeviceDetailsDestination
        is RemoteMobileDeviceAccessLogsScreen -> RemoteMobileDeviceAccessLogsDestination
        is ScreenBroadcastScreen -> ScreenBroadcastDestination
        is CreateOrUpdateReportScreen -> CreateOrUpdateReportDestination
        is GeneratedReportsScreen -> GeneratedReportsDestination
        is GeneratedReportDetailsScreen -> GeneratedReportDetailsDestination
        is GeneratedReportDeviceDetailsScreen -> GeneratedReportDeviceDetailsDestination
        is CreateNewVPNHubScreen -> NewVPNHubDestination
        is AddVPNDeviceScreen -> AddVPNDeviceDestination
        is HubDetailsScreen -> HubDetailsDestination
        is ActiveHubSessionsScreen -> ActiveHubSessionsDestination
        is CreateNewDHCPOption -> NewDHCPOptionDestination
        is ChangeVPNServerConfigurationScreen -> ChangeVPNServerConfigurationDestination
        is FiltersScreen -> FiltersDestination
        is SelectionScreen -> SelectionDestination
        is TaggedDevicesScreen -> TaggedDevicesDestination
        is SelectLocationScreen -> SelectLocationDestination
        is SetHubClientStaticIPScreen -> SetHubClientStaticIPDestination
        is AddHubClientScreen -> AddHubClientDestination
        is ManageServicesScreen -> ManageServicesDestination
        is DeviceWebUIScreen -> DeviceWebUIDestination
        is DeviceCLIScreen -> DeviceCLIDestination
        is InviteUserScreen -> InviteUserDestination
        is CreateNewCompanyScreen -> NewCompanyDestination
        is CreateNewFileScreen -> NewFileDestination
        is ReviewTaskGroupScreen -> ReviewTaskGroupDestination
        is ReviewCommandTaskScreen -> ReviewCommandTaskDestination
        is ReviewDownloadFileTaskScreen -> ReviewDownloadFileTaskDestination
        is ReviewUploadFileTaskScreen -> ReviewUploadFileTaskDestination
        is CreateNewOrUpdateTaskGroupScreen -> CreateNewOrUpdateTaskGroupDestination
        is ConfigureCommandTaskScreen -> ConfigureCommandTaskDestination
        is CreateNewOrUpdateCommandVariableScreen -> CreateNewOrUpdateCommandVariableDestination
        is ConfigureUploadFileTaskScreen -> ConfigureUploadFileTaskDestination
        is ConfigureDownloadFileTaskScreen -> ConfigureDownloadFileTaskDestination
        else -> throw RuntimeException("Destination not found!")
    }
}
