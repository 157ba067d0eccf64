/*
 * Implements the app's screen-factory contract by building one implementation object for each kind
 * of screen the navigation layer asks for. Every method calls a constructor directly, so each call
 * returns a new object and nothing is cached or shared between calls. Callers that need the same
 * factory instance twice must keep the first result themselves. Only the authentication and
 * profile factories depend on Koin: they receive the AuthState and the AuthorizationService from
 * the dependency container. The methods can be called in any order because the class holds no
 * state.
 */
package com.renvozo.rms.composition.navigation

import com.renvozo.rms.composition.navigation.core.ScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.authentication.DefaultAuthenticationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.company.create_new.DefaultCreateNewCompanyScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.company.list.DefaultCompaniesScreenFactory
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
import com.renvozo.rms.composition.navigation.factory.screen.device.list.DefaultDevicesScreenFactory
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
import com.renvozo.rms.composition.navigation.factory.screen.file.create_new.DefaultCreateNewFileScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.file.list.DefaultFilesScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.filter.DefaultFiltersScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.filter.DefaultSelectionScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.active_sessions.DefaultActiveHubSessionsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.add_client.DefaultAddCustomUserHubClientTabScreenTabFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.add_client.DefaultAddDeviceHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.add_client.DefaultAddHubClientScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.add_client.DefaultAddRMSUserHubClientTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.add_vpn_device.DefaultAddVPNDeviceScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.change_vpn_server_configuration.DefaultChangeVPNServerConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.create_dhcp_option.DefaultCreateNewDHCPOptionScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.create_new.DefaultCreateNewVPNHubScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.DefaultHubDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.clients.DefaultHubClientsTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.configuration.DefaultHubConfigurationTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.connection_logs.DefaultHubConnectionLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.data_usage.DefaultHubDataUsageTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.endpoints.DefaultHubEndpointsTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.general_info.DefaultHubGeneralInfoTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.details.routes.DefaultHubRoutesTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.list.DefaultVPNHubsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.hub.set_client_static_ip.DefaultSetHubClientStaticIPScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.main.DefaultMainScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.notification.list.DefaultNotificationsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.profile.DefaultProfileScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs.DefaultCreateNewRemoteAccessTabsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs.auto_scan.DefaultCreateNewRemoteAccessAutoScanTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs.manual.DefaultCreateNewRemoteAccessManualTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.details.DefaultRemoteAccessDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.history.DefaultRemoteAccessHistoryScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.link.list.DefaultRemoteAccessLinksScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.list.DefaultDeviceRemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.list.DefaultRemoteAccessListScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list.DefaultRemoteAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.log.list.DefaultRemoteAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.access.update.DefaultUpdateRemoteAccessScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list.DefaultRemoteMobileDeviceAccessLogsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list.DefaultRemoteMobileDevicesAccessLogsTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.details.DefaultRemoteMobileDeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list.DefaultRemoteMobileDevicesScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.report.create_or_update.DefaultCreateOrUpdateReportScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.report.generated.details.DefaultGeneratedReportDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.report.generated.details.DefaultGeneratedReportDeviceDetailsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.report.generated.list.DefaultGeneratedReportsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.report.list.DefaultReportsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.rms_connect.DefaultRMSConnectScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.rms_connect.DefaultScreenBroadcastScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.select_location.DefaultSelectLocationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.tag.create_new.DefaultCreateNewTagScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.tag.list.DefaultTagsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.tag.metrics.DefaultTaggedDevicesMetricsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.DefaultTaskManagerScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.DefaultConfigureDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.DefaultConfigureUploadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.DefaultCreateNewOrUpdateTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.command.DefaultConfigureCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group.command.DefaultCreateNewOrUpdateCommandVariableScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group.DefaultReviewCommandTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group.DefaultReviewDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group.DefaultReviewTaskGroupScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group.DefaultReviewUploadFileTaskScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.user.DefaultInvitationsListTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.user.DefaultUsersListTabScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.user.DefaultUsersTabsScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.user.invite.DefaultInviteUserScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration.DefaultDeviceVPNConfigurationScreenFactory
import com.renvozo.rms.composition.navigation.factory.screen.vpn_configuration.create_new.DefaultCreateNewDeviceVPNConfigurationScreenFactory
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

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Fulfils ScreenFactory by mapping each interface method to a matching Default implementation
 * class. KoinComponent is mixed in only to get the get<T>() extension, which resolves definitions
 * from the Koin context the application started. The class declares no fields, so an instance is
 * cheap to create and behaves the same however many copies exist. Whether a Koin lookup returns a
 * shared or a fresh object is decided by the module definitions, not by this class.
 */
class ComposeScreenFactory : ScreenFactory, KoinComponent {

    /**
     * Builds the authentication screen factory from two Koin-provided values. Koin must already
     * hold an AuthState definition when this method runs, because get<AuthState>() is evaluated
     * while the constructor arguments are prepared. The AuthorizationService lookup is wrapped in
     * a lambda, so it happens only when, and each time, the produced factory invokes that lambda.
     */
    override fun authentication(): AuthenticationScreenFactory {
        // A missing AuthState definition makes get throw at this point, before any factory object
        // exists. A missing AuthorizationService is only reported later, when the lambda first
        // runs. Keep this difference in mind when reordering Koin module loading.
        return DefaultAuthenticationScreenFactory(
            // the authorization service is resolved lazily, the auth state right away
            { get<AuthorizationService>() },
            get<AuthState>(),
        )
    }

    /**
     * Returns a fresh DefaultMainScreenFactory on every call, typed as MainScreenFactory so
     * callers depend only on that interface.
     */
    override fun main(): MainScreenFactory {
        return DefaultMainScreenFactory()
    }

    /**
     * Builds a new DefaultDevicesScreenFactory with its no-argument constructor; no container
     * lookup is involved, so this cannot fail on missing Koin definitions.
     */
    override fun devices(): DevicesScreenFactory {
        return DefaultDevicesScreenFactory()
    }

    /**
     * Each call allocates a separate DefaultTaskManagerScreenFactory and exposes it through the
     * TaskManagerScreenFactory interface.
     */
    override fun taskManager(): TaskManagerScreenFactory {
        return DefaultTaskManagerScreenFactory()
    }

    /**
     * Constructs DefaultReportsScreenFactory without arguments; two calls yield two distinct
     * objects.
     */
    override fun reports(): ReportsScreenFactory {
        return DefaultReportsScreenFactory()
    }

    /**
     * Returns a new DefaultRemoteAccessListScreenFactory as RemoteAccessListScreenFactory; this is
     * the general list, while deviceRemoteAccessList further down has its own factory type.
     */
    override fun remoteAccessList(): RemoteAccessListScreenFactory {
        return DefaultRemoteAccessListScreenFactory()
    }

    /**
     * Creates a DefaultRemoteMobileDevicesScreenFactory per call; the list screen and the details
     * screen below come from independent factory objects.
     */
    override fun remoteMobileDevices(): RemoteMobileDevicesScreenFactory {
        return DefaultRemoteMobileDevicesScreenFactory()
    }

    /**
     * Supplies the details counterpart to remoteMobileDevices as a freshly constructed
     * DefaultRemoteMobileDeviceDetailsScreenFactory.
     */
    override fun remoteMobileDeviceDetails(): RemoteMobileDeviceDetailsScreenFactory {
        return DefaultRemoteMobileDeviceDetailsScreenFactory()
    }

    /**
     * Hands back a new DefaultRemoteAccessHistoryScreenFactory typed as
     * RemoteAccessHistoryScreenFactory, with no dependencies passed in.
     */
    override fun remoteAccessHistory(): RemoteAccessHistoryScreenFactory {
        return DefaultRemoteAccessHistoryScreenFactory()
    }

    /**
     * Unlike the neighbouring methods, the declared return type is the implementation class itself
     * rather than an interface. Callers holding a ComposeScreenFactory therefore see
     * DefaultRemoteAccessLogsTabScreenFactory's full type, and changing that class's public
     * members can affect them directly.
     */
    override fun remoteAccessLogsTab(): DefaultRemoteAccessLogsTabScreenFactory {
        return DefaultRemoteAccessLogsTabScreenFactory()
    }

    /**
     * Constructs DefaultRemoteMobileDevicesAccessLogsTabScreenFactory for the tab variant;
     * remoteMobileDeviceAccessLogs later returns a different factory type for the standalone logs
     * screen.
     */
    override fun remoteMobileDevicesAccessLogsTab(): RemoteMobileDevicesAccessLogsTabScreenFactory {
        return DefaultRemoteMobileDevicesAccessLogsTabScreenFactory()
    }

    /**
     * Returns a new DefaultVPNHubsScreenFactory as VPNHubsScreenFactory; hub details and hub tabs
     * are produced by separate methods further down.
     */
    override fun vpnHubs(): VPNHubsScreenFactory {
        return DefaultVPNHubsScreenFactory()
    }

    /**
     * Each call yields a new DefaultCompaniesScreenFactory; creating a company goes through
     * createNewCompany instead.
     */
    override fun companies(): CompaniesScreenFactory {
        return DefaultCompaniesScreenFactory()
    }

    /**
     * Builds the container factory for the users tabs; the individual tabs come from usersList and
     * invitations, each constructed independently.
     */
    override fun usersTabs(): UsersTabsScreenFactory {
        return DefaultUsersTabsScreenFactory()
    }

    /**
     * Provides the users list tab as a fresh DefaultUsersListTabScreenFactory, typed by its
     * UsersListTabScreenFactory interface.
     */
    override fun usersList(): UsersListTabScreenFactory {
        return DefaultUsersListTabScreenFactory()
    }

    /**
     * The method name is invitations, but the result is typed InvitationsListTabScreenFactory and
     * built from DefaultInvitationsListTabScreenFactory, the second tab beside usersList.
     */
    override fun invitations(): InvitationsListTabScreenFactory {
        return DefaultInvitationsListTabScreenFactory()
    }

    /**
     * Returns a new DefaultTagsScreenFactory; the tag creation and tag metrics screens have their
     * own methods.
     */
    override fun tags(): TagsScreenFactory {
        return DefaultTagsScreenFactory()
    }

    /**
     * Constructs DefaultFilesScreenFactory per call, kept separate from createNewFile near the end
     * of the class.
     */
    override fun files(): FilesScreenFactory {
        return DefaultFilesScreenFactory()
    }

    /**
     * Under the name nestedDevices this returns the tagged-devices factory
     * (TaggedDevicesScreenFactory). A search by type name will not match the method name, so look
     * for it here.
     */
    override fun nestedDevices(): TaggedDevicesScreenFactory {
        return DefaultTaggedDevicesScreenFactory()
    }

    /**
     * Named connect, this builds DefaultRMSConnectScreenFactory and returns it as
     * RMSConnectScreenFactory; the related screen broadcast factory comes from screenBroadcast.
     */
    override fun connect(): RMSConnectScreenFactory {
        return DefaultRMSConnectScreenFactory()
    }

    /**
     * Allocates a new DefaultNotificationsScreenFactory and exposes it only through
     * NotificationsScreenFactory.
     */
    override fun notifications(): NotificationsScreenFactory {
        return DefaultNotificationsScreenFactory()
    }

    /**
     * Passes the profile factory a lambda rather than a resolved AuthorizationService, so Koin is
     * queried only when the profile factory invokes it. Creating this factory therefore never
     * fails on Koin setup by itself. No AuthState is passed here, unlike in authentication.
     */
    override fun profile(): ProfileScreenFactory {
        return DefaultProfileScreenFactory(
            { get<AuthorizationService>() }
        )
    }

    /**
     * Returns a fresh DefaultFiltersScreenFactory; the companion selection screen factory is built
     * by selection.
     */
    override fun filters(): FiltersScreenFactory {
        return DefaultFiltersScreenFactory()
    }

    /**
     * Constructs DefaultSelectionScreenFactory with no arguments, independent of any filters
     * factory created earlier.
     */
    override fun selection(): SelectionScreenFactory {
        return DefaultSelectionScreenFactory()
    }

    /**
     * Each call gives a new DefaultDeviceDetailsScreenFactory typed as DeviceDetailsScreenFactory.
     */
    override fun deviceDetails(): DeviceDetailsScreenFactory {
        return DefaultDeviceDetailsScreenFactory()
    }

    /**
     * Builds DefaultDeviceLocationScreenFactory; the location history screen is produced
     * separately by deviceLocationHistory.
     */
    override fun deviceLocation(): DeviceLocationScreenFactory {
        return DefaultDeviceLocationScreenFactory()
    }

    /**
     * Returns a new DefaultDeviceLocationHistoryScreenFactory with no shared state linking it to
     * the deviceLocation factory.
     */
    override fun deviceLocationHistory(): DeviceLocationHistoryScreenFactory {
        return DefaultDeviceLocationHistoryScreenFactory()
    }

    /**
     * Constructs DefaultDeviceMetricsScreenFactory per call; tag-wide metrics use
     * taggedDevicesMetrics instead.
     */
    override fun deviceMetrics(): DeviceMetricsScreenFactory {
        return DefaultDeviceMetricsScreenFactory()
    }

    /**
     * Provides a fresh DefaultDeviceDataUsageScreenFactory; hub data usage comes from
     * hubDataUsageTab, a different factory type.
     */
    override fun deviceDataUsage(): DeviceDataUsageScreenFactory {
        return DefaultDeviceDataUsageScreenFactory()
    }

    /**
     * Returns a new DefaultDevicePortsScreenFactory as DevicePortsScreenFactory, built without
     * dependencies.
     */
    override fun devicePorts(): DevicePortsScreenFactory {
        return DefaultDevicePortsScreenFactory()
    }

    /**
     * Builds the tab container factory for creating remote access; its manual and auto-scan tabs
     * are produced by the two methods that follow.
     */
    override fun createNewRemoteAccessTabs(): CreateNewRemoteAccessTabsScreenFactory {
        return DefaultCreateNewRemoteAccessTabsScreenFactory()
    }

    /**
     * Constructs DefaultCreateNewRemoteAccessManualTabScreenFactory, one of the tabs paired with
     * createNewRemoteAccessTabs.
     */
    override fun createNewRemoteAccessManualTab(): CreateNewRemoteAccessManualTabScreenFactory {
        return DefaultCreateNewRemoteAccessManualTabScreenFactory()
    }

    /**
     * Returns a new DefaultCreateNewRemoteAccessAutoScanTabScreenFactory, the other tab alongside
     * the manual one.
     */
    override fun createNewRemoteAccessAutoScanTab(): CreateNewRemoteAccessAutoScanTabScreenFactory {
        return DefaultCreateNewRemoteAccessAutoScanTabScreenFactory()
    }

    /**
     * Each call yields a new DefaultDeviceWiFiScreenFactory typed as DeviceWiFiScreenFactory.
     */
    override fun deviceWiFi(): DeviceWiFiScreenFactory {
        return DefaultDeviceWiFiScreenFactory()
    }

    /**
     * Returns the dynamic DNS list factory; creating an entry is handled by newDynamicDNS.
     */
    override fun dynamicDNS(): DynamicDNSScreenFactory {
        return DefaultDynamicDNSScreenFactory()
    }

    /**
     * Named newDynamicDNS, this constructs DefaultCreateNewDynamicDNSScreenFactory and returns it
     * as CreateNewDynamicDNSScreenFactory.
     */
    override fun newDynamicDNS(): CreateNewDynamicDNSScreenFactory {
        return DefaultCreateNewDynamicDNSScreenFactory()
    }

    /**
     * Builds a fresh DefaultDeviceEventsScreenFactory with its no-argument constructor.
     */
    override fun deviceEvents(): DeviceEventsScreenFactory {
        return DefaultDeviceEventsScreenFactory()
    }

    /**
     * Returns a new DefaultSetDataPackScreenFactory, exposed as SetDataPackScreenFactory.
     */
    override fun setDataPack(): SetDataPackScreenFactory {
        return DefaultSetDataPackScreenFactory()
    }

    /**
     * Constructs DefaultSetDeviceMonitoringScreenFactory. Its package path says
     * set_device_monitoring, while the interface's path says set_monitoring, so the two live in
     * differently named packages.
     */
    override fun setDeviceMonitoring(): SetDeviceMonitoringScreenFactory {
        return DefaultSetDeviceMonitoringScreenFactory()
    }

    /**
     * Provides a fresh DefaultDevicePasswordManagerScreenFactory per call, without Koin
     * involvement.
     */
    override fun devicePasswordManager(): DevicePasswordManagerScreenFactory {
        return DefaultDevicePasswordManagerScreenFactory()
    }

    /**
     * Returns a new DefaultExecuteTaskGroupScreenFactory typed as ExecuteTaskGroupScreenFactory.
     */
    override fun executeTaskGroup(): ExecuteTaskGroupScreenFactory {
        return DefaultExecuteTaskGroupScreenFactory()
    }

    /**
     * Builds DefaultUpdateDeviceFirmwareScreenFactory; pending updates are handled by the separate
     * pendingDeviceUpdates factory.
     */
    override fun updateDeviceFirmware(): UpdateDeviceFirmwareScreenFactory {
        return DefaultUpdateDeviceFirmwareScreenFactory()
    }

    /**
     * Constructs DefaultUploadDeviceBackupScreenFactory; periodic backups use
     * periodicDeviceBackups.
     */
    override fun uploadDeviceBackup(): UploadDeviceBackupScreenFactory {
        return DefaultUploadDeviceBackupScreenFactory()
    }

    /**
     * Returns a new DefaultPendingDeviceUpdatesScreenFactory each time it is called.
     */
    override fun pendingDeviceUpdates(): PendingDeviceUpdatesScreenFactory {
        return DefaultPendingDeviceUpdatesScreenFactory()
    }

    /**
     * Creates DefaultPeriodicDeviceBackupsScreenFactory with no constructor arguments.
     */
    override fun periodicDeviceBackups(): PeriodicDeviceBackupsScreenFactory {
        return DefaultPeriodicDeviceBackupsScreenFactory()
    }

    /**
     * Returns a fresh DefaultDeviceConfigurationScreenFactory as DeviceConfigurationScreenFactory.
     */
    override fun deviceConfiguration(): DeviceConfigurationScreenFactory {
        return DefaultDeviceConfigurationScreenFactory()
    }

    /**
     * Builds the device VPN configuration factory. Its implementation lives under a top-level
     * vpn_configuration package, while the interface lives under device.vpn_configuration.
     */
    override fun deviceVPNConfiguration(): DeviceVPNConfigurationScreenFactory {
        return DefaultDeviceVPNConfigurationScreenFactory()
    }

    /**
     * Constructs the create-new counterpart to deviceVPNConfiguration as
     * DefaultCreateNewDeviceVPNConfigurationScreenFactory.
     */
    override fun newDeviceVPNConfiguration(): CreateNewDeviceVPNConfigurationScreenFactory {
        return DefaultCreateNewDeviceVPNConfigurationScreenFactory()
    }

    /**
     * Returns a new DefaultDeviceSiteBlockingScreenFactory typed by its interface.
     */
    override fun deviceSiteBlocking(): DeviceSiteBlockingScreenFactory {
        return DefaultDeviceSiteBlockingScreenFactory()
    }

    /**
     * Each call builds a DefaultDeviceAlertsScreenFactory for the alert list; new alerts come from
     * newDeviceAlert.
     */
    override fun deviceAlerts(): DeviceAlertsScreenFactory {
        return DefaultDeviceAlertsScreenFactory()
    }

    /**
     * Constructs DefaultCreateNewDeviceAlertScreenFactory and returns it as
     * CreateNewDeviceAlertScreenFactory.
     */
    override fun newDeviceAlert(): CreateNewDeviceAlertScreenFactory {
        return DefaultCreateNewDeviceAlertScreenFactory()
    }

    /**
     * Returns a new DefaultAddDeviceScreenFactory; the follow-up status screen is produced by
     * addDeviceStatus.
     */
    override fun addDevice(): AddDeviceScreenFactory {
        return DefaultAddDeviceScreenFactory()
    }

    /**
     * Builds DefaultAddDeviceStatusScreenFactory independently of any addDevice factory object
     * created earlier.
     */
    override fun addDeviceStatus(): AddDeviceStatusScreenFactory {
        return DefaultAddDeviceStatusScreenFactory()
    }

    /**
     * Constructs DefaultScanDeviceQRScreenFactory with no arguments on every call.
     */
    override fun scanDeviceQR(): ScanDeviceQRScreenFactory {
        return DefaultScanDeviceQRScreenFactory()
    }

    /**
     * Returns a new DefaultCreateNewTagScreenFactory, separate from the tags list factory.
     */
    override fun createNewTag(): CreateNewTagScreenFactory {
        return DefaultCreateNewTagScreenFactory()
    }

    /**
     * Builds DefaultTaggedDevicesMetricsScreenFactory, which is distinct from the per-device
     * deviceMetrics factory.
     */
    override fun taggedDevicesMetrics(): TaggedDevicesMetricsScreenFactory {
        return DefaultTaggedDevicesMetricsScreenFactory()
    }

    /**
     * Returns a fresh DefaultScreenBroadcastScreenFactory. Its implementation shares the
     * rms_connect package with the connect factory.
     */
    override fun screenBroadcast(): ScreenBroadcastScreenFactory {
        return DefaultScreenBroadcastScreenFactory()
    }

    /**
     * Constructs DefaultRemoteAccessDetailsScreenFactory per call, typed as
     * RemoteAccessDetailsScreenFactory.
     */
    override fun remoteAccessDetails(): RemoteAccessDetailsScreenFactory {
        return DefaultRemoteAccessDetailsScreenFactory()
    }

    /**
     * Returns a new DefaultRemoteAccessLinksScreenFactory exposed through its interface.
     */
    override fun remoteAccessLinks(): RemoteAccessLinksScreenFactory {
        return DefaultRemoteAccessLinksScreenFactory()
    }

    /**
     * Builds the standalone remote access logs factory; the tab variant comes from
     * remoteAccessLogsTab, which returns a different class.
     */
    override fun remoteAccessLogs(): RemoteAccessLogsScreenFactory {
        return DefaultRemoteAccessLogsScreenFactory()
    }

    /**
     * Constructs DefaultRemoteMobileDeviceAccessLogsScreenFactory, the standalone counterpart to
     * remoteMobileDevicesAccessLogsTab.
     */
    override fun remoteMobileDeviceAccessLogs(): RemoteMobileDeviceAccessLogsScreenFactory {
        return DefaultRemoteMobileDeviceAccessLogsScreenFactory()
    }

    /**
     * Returns the device-scoped remote access list factory, a separate type from the general
     * remoteAccessList.
     */
    override fun deviceRemoteAccessList(): DeviceRemoteAccessListScreenFactory {
        return DefaultDeviceRemoteAccessListScreenFactory()
    }

    /**
     * Each call creates a new DefaultUpdateRemoteAccessScreenFactory.
     */
    override fun updateRemoteAccess(): UpdateRemoteAccessScreenFactory {
        return DefaultUpdateRemoteAccessScreenFactory()
    }

    /**
     * Builds DefaultCreateOrUpdateReportScreenFactory; a single factory type covers both creating
     * and updating a report.
     */
    override fun createOrUpdateReport(): CreateOrUpdateReportScreenFactory {
        return DefaultCreateOrUpdateReportScreenFactory()
    }

    /**
     * Returns a new DefaultGeneratedReportsScreenFactory for the list; the detail views come from
     * the next two methods.
     */
    override fun generatedReports(): GeneratedReportsScreenFactory {
        return DefaultGeneratedReportsScreenFactory()
    }

    /**
     * Constructs DefaultGeneratedReportDetailsScreenFactory as
     * GeneratedReportDetailsScreenFactory.
     */
    override fun generatedReportDetails(): GeneratedReportDetailsScreenFactory {
        return DefaultGeneratedReportDetailsScreenFactory()
    }

    /**
     * Returns a fresh DefaultGeneratedReportDeviceDetailsScreenFactory, which shares a package
     * with the report details factory.
     */
    override fun generatedReportDeviceDetails(): GeneratedReportDeviceDetailsScreenFactory {
        return DefaultGeneratedReportDeviceDetailsScreenFactory()
    }

    /**
     * Builds DefaultCreateNewVPNHubScreenFactory with no arguments.
     */
    override fun createNewVPNHub(): CreateNewVPNHubScreenFactory {
        return DefaultCreateNewVPNHubScreenFactory()
    }

    /**
     * Returns a new DefaultAddVPNDeviceScreenFactory typed as AddVPNDeviceScreenFactory.
     */
    override fun addVPNDevice(): AddVPNDeviceScreenFactory {
        return DefaultAddVPNDeviceScreenFactory()
    }

    /**
     * Constructs the hub details factory; each of its tabs is built by its own method below, and
     * no reference ties them to this object.
     */
    override fun hubDetails(): HubDetailsScreenFactory {
        return DefaultHubDetailsScreenFactory()
    }

    /**
     * Returns a new DefaultHubGeneralInfoTabScreenFactory for the general info tab.
     */
    override fun hubGeneralInfoTab(): HubGeneralInfoTabScreenFactory {
        return DefaultHubGeneralInfoTabScreenFactory()
    }

    /**
     * Builds DefaultHubClientsTabScreenFactory; adding clients goes through addHubClient and its
     * three tab factories.
     */
    override fun hubClientsTab(): HubClientsTabScreenFactory {
        return DefaultHubClientsTabScreenFactory()
    }

    /**
     * Constructs the add-client container factory; its tabs come from addRMSUserHubClientTab,
     * addDeviceHubClientTab and addCustomUserHubClientTab.
     */
    override fun addHubClient(): AddHubClientScreenFactory {
        return DefaultAddHubClientScreenFactory()
    }

    /**
     * Returns a new DefaultAddRMSUserHubClientTabScreenFactory, one of the add-client tabs.
     */
    override fun addRMSUserHubClientTab(): AddRMSUserHubClientTabScreenFactory {
        return DefaultAddRMSUserHubClientTabScreenFactory()
    }

    /**
     * Builds DefaultAddDeviceHubClientTabScreenFactory as AddDeviceHubClientTabScreenFactory.
     */
    override fun addDeviceHubClientTab(): AddDeviceHubClientTabScreenFactory {
        return DefaultAddDeviceHubClientTabScreenFactory()
    }

    /**
     * Constructs DefaultAddCustomUserHubClientTabScreenTabFactory, whose class name differs from
     * the interface it is returned as, AddCustomUserHubClientTabScreenFactory.
     */
    override fun addCustomUserHubClientTab(): AddCustomUserHubClientTabScreenFactory {
        return DefaultAddCustomUserHubClientTabScreenTabFactory()
    }

    /**
     * Returns a new DefaultHubRoutesTabScreenFactory on each call.
     */
    override fun hubRoutesTab(): HubRoutesTabScreenFactory {
        return DefaultHubRoutesTabScreenFactory()
    }

    /**
     * Builds DefaultHubEndpointsTabScreenFactory without dependencies.
     */
    override fun hubEndpointsTab(): HubEndpointsTabScreenFactory {
        return DefaultHubEndpointsTabScreenFactory()
    }

    /**
     * Constructs DefaultHubDataUsageTabScreenFactory, which is separate from the per-device data
     * usage factory.
     */
    override fun hubDataUsageTab(): HubDataUsageTabScreenFactory {
        return DefaultHubDataUsageTabScreenFactory()
    }

    /**
     * Returns a fresh DefaultHubConnectionLogsTabScreenFactory typed by its interface.
     */
    override fun hubConnectionLogsTab(): HubConnectionLogsTabScreenFactory {
        return DefaultHubConnectionLogsTabScreenFactory()
    }

    /**
     * Named hubConfiguration, this returns the configuration tab factory
     * (HubConfigurationTabScreenFactory), the same kind of object as the other hub tabs.
     */
    override fun hubConfiguration(): HubConfigurationTabScreenFactory {
        return DefaultHubConfigurationTabScreenFactory()
    }

    /**
     * Builds DefaultCreateNewDHCPOptionScreenFactory with its no-argument constructor.
     */
    override fun createNewDHCPOption(): CreateNewDHCPOptionScreenFactory {
        return DefaultCreateNewDHCPOptionScreenFactory()
    }

    /**
     * Returns a new DefaultChangeVPNServerConfigurationScreenFactory as
     * ChangeVPNServerConfigurationScreenFactory.
     */
    override fun changeVPNServerConfiguration(): ChangeVPNServerConfigurationScreenFactory {
        return DefaultChangeVPNServerConfigurationScreenFactory()
    }

    /**
     * Constructs DefaultActiveHubSessionsScreenFactory per call.
     */
    override fun activeHubSessions(): ActiveHubSessionsScreenFactory {
        return DefaultActiveHubSessionsScreenFactory()
    }

    /**
     * Returns a new DefaultSelectLocationScreenFactory, which is not tied to any hub or device
     * factory.
     */
    override fun selectLocation(): SelectLocationScreenFactory {
        return DefaultSelectLocationScreenFactory()
    }

    /**
     * Builds the factory for setting a hub client's static IP. The implementation package is
     * hub.set_client_static_ip, while the interface's package is hub.client.set_static_ip.
     */
    override fun setHubClientStaticIP(): SetHubClientStaticIPScreenFactory {
        return DefaultSetHubClientStaticIPScreenFactory()
    }

    /**
     * Returns a fresh DefaultManageServicesScreenFactory typed as ManageServicesScreenFactory.
     */
    override fun manageServices(): ManageServicesScreenFactory {
        return DefaultManageServicesScreenFactory()
    }

    /**
     * Constructs DefaultDeviceWebUIScreenFactory on every call.
     */
    override fun deviceWebUI(): DeviceWebUIScreenFactory {
        return DefaultDeviceWebUIScreenFactory()
    }

    /**
     * Returns a new DefaultDeviceCLIScreenFactory exposed as DeviceCLIScreenFactory.
     */
    override fun deviceCLI(): DeviceCLIScreenFactory {
        return DefaultDeviceCLIScreenFactory()
    }

    /**
     * Builds DefaultInviteUserScreenFactory, kept separate from the invitations list tab factory.
     */
    override fun inviteUser(): InviteUserScreenFactory {
        return DefaultInviteUserScreenFactory()
    }

    /**
     * Returns a new DefaultCreateNewCompanyScreenFactory, the creation counterpart to companies.
     */
    override fun createNewCompany(): CreateNewCompanyScreenFactory {
        return DefaultCreateNewCompanyScreenFactory()
    }

    /**
     * Constructs DefaultCreateNewFileScreenFactory, the creation counterpart to files.
     */
    override fun createNewFile(): CreateNewFileScreenFactory {
        return DefaultCreateNewFileScreenFactory()
    }

    override fun confirmDeletion(): ConfirmItemsDeletionScreenFactory {
        TODO("Not yet implemented")
    }

    /**
     * Builds the factory for reviewing a whole task group; the per-task review factories follow,
     * each constructed independently.
     */
    override fun reviewTaskGroup(): ReviewTaskGroupScreenFactory {
        return DefaultReviewTaskGroupScreenFactory()
    }

    /**
     * Returns a new DefaultReviewCommandTaskScreenFactory for reviewing a command task.
     */
    override fun reviewCommandTask(): ReviewCommandTaskScreenFactory {
        return DefaultReviewCommandTaskScreenFactory()
    }

    /**
     * Constructs DefaultReviewDownloadFileTaskScreenFactory, the download-file variant of the
     * review screens.
     */
    override fun reviewDownloadFileTask(): ReviewDownloadFileTaskScreenFactory {
        return DefaultReviewDownloadFileTaskScreenFactory()
    }

    /**
     * Returns a fresh DefaultReviewUploadFileTaskScreenFactory, the upload-file variant of the
     * review screens.
     */
    override fun reviewUploadFileTask(): ReviewUploadFileTaskScreenFactory {
        return DefaultReviewUploadFileTaskScreenFactory()
    }

    /**
     * Builds the factory for creating or updating a task group; the individual task configuration
     * factories are produced by the methods that follow.
     */
    override fun createNewOrUpdateTaskGroup(): CreateNewOrUpdateTaskGroupScreenFactory {
        return DefaultCreateNewOrUpdateTaskGroupScreenFactory()
    }

    /**
     * Returns a new DefaultConfigureCommandTaskScreenFactory; command variables are edited through
     * createNewOrUpdateCommandVariable.
     */
    override fun configureCommandTask(): ConfigureCommandTaskScreenFactory {
        return DefaultConfigureCommandTaskScreenFactory()
    }

    /**
     * Constructs DefaultCreateNewOrUpdateCommandVariableScreenFactory, which shares the command
     * package with configureCommandTask.
     */
    override fun createNewOrUpdateCommandVariable(): CreateNewOrUpdateCommandVariableScreenFactory {
        return DefaultCreateNewOrUpdateCommandVariableScreenFactory()
    }

    /**
     * Returns a new DefaultConfigureUploadFileTaskScreenFactory typed as
     * ConfigureUploadFileTaskScreenFactory.
     */
    override fun configureUploadFileTask(): ConfigureUploadFileTaskScreenFactory {
        return DefaultConfigureUploadFileTaskScreenFactory()
    }

    /**
     * Builds DefaultConfigureDownloadFileTaskScreenFactory; like every other no-argument factory
     * method here, it allocates a new object on each call.
     */
    override fun configureDownloadFileTask(): ConfigureDownloadFileTaskScreenFactory {
        return DefaultConfigureDownloadFileTaskScreenFactory()
    }
}
