package com.renvozo.rms.composition

import com.renvozo.rms.composition.destinations.ActiveHubSessionsDestination
import com.renvozo.rms.composition.destinations.AddDeviceDestination
import com.renvozo.rms.composition.destinations.AddDeviceStatusDestination
import com.renvozo.rms.composition.destinations.AddHubClientDestination
import com.renvozo.rms.composition.destinations.AddVPNDeviceDestination
import com.renvozo.rms.composition.destinations.AlertDestination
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
import com.renvozo.rms.composition.destinations.ModalDestination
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
import com.renvozo.rms.composition.destinations.SplashScreenDestination
import com.renvozo.rms.composition.destinations.TaggedDevicesDestination
import com.renvozo.rms.composition.destinations.TaggedDevicesMetricsDestination
import com.renvozo.rms.composition.destinations.UpdateDeviceFirmwareDestination
import com.renvozo.rms.composition.destinations.UpdateRemoteAccessDestination
import com.renvozo.rms.composition.destinations.UploadDeviceBackupDestination

/**
 * The app's navigation graphs, built from the destinations of the main graph, with the splash
 * screen as the start.
 */
object NavGraphs {
    val main = NavGraph(
        route = "main",
        startRoute = SplashScreenDestination,
        destinations = listOf(
            SplashScreenDestination,
            ActiveHubSessionsDestination,
            AddDeviceDestination,
            AddDeviceStatusDestination,
            AddHubClientDestination,
            AddVPNDeviceDestination,
            AlertDestination,
            AuthenticationDestination,
            ChangeVPNServerConfigurationDestination,
            ConfigureCommandTaskDestination,
            ConfigureDownloadFileTaskDestination,
            ConfigureUploadFileTaskDestination,
            CreateNewOrUpdateCommandVariableDestination,
            CreateNewOrUpdateTaskGroupDestination,
            CreateNewRemoteAccessTabsDestination,
            CreateOrUpdateReportDestination,
            DeviceAlertsDestination,
            DeviceCLIDestination,
            DeviceConfigurationDestination,
            DeviceDataUsageDestination,
            DeviceDetailsDestination,
            DeviceEventsDestination,
            DeviceLocationDestination,
            DeviceLocationHistoryDestination,
            DeviceMetricsDestination,
            DevicePasswordManagerDestination,
            DevicePortsDestination,
            DeviceRemoteAccessLogsDestination,
            DeviceSiteBlockingDestination,
            DeviceVPNConfigurationDestination,
            DeviceWebUIDestination,
            DeviceWifiDestination,
            DynamicDNSDestination,
            ExecuteDeviceTaskDestination,
            FiltersDestination,
            GeneratedReportDetailsDestination,
            GeneratedReportDeviceDetailsDestination,
            GeneratedReportsDestination,
            HubDetailsDestination,
            InviteUserDestination,
            MainAuthenticatedDestination,
            ManageServicesDestination,
            ModalDestination,
            NewCompanyDestination,
            NewDHCPOptionDestination,
            NewDeviceAlertDestination,
            NewDeviceVPNConfigurationDestination,
            NewDynamicDNSDestination,
            NewFileDestination,
            NewTagDestination,
            NewVPNHubDestination,
            NotificationsDestination,
            PendingDeviceUpdatesDestination,
            PeriodicDeviceBackupsDestination,
            ProfileDestination,
            RemoteAccessDetailsDestination,
            RemoteAccessLinksDestination,
            RemoteAccessListDestination,
            RemoteMobileDeviceAccessLogsDestination,
            RemoteMobileDeviceDetailsDestination,
            ReviewCommandTaskDestination,
            ReviewDownloadFileTaskDestination,
            ReviewTaskGroupDestination,
            ReviewUploadFileTaskDestination,
            ScanDeviceQRDestination,
            ScreenBroadcastDestination,
            SelectLocationDestination,
            SelectionDestination,
            SetDataPackDestination,
            SetDeviceMonitoringDestination,
            SetHubClientStaticIPDestination,
            TaggedDevicesDestination,
            TaggedDevicesMetricsDestination,
            UpdateDeviceFirmwareDestination,
            UpdateRemoteAccessDestination,
            UploadDeviceBackupDestination
        )
    )
}
