package com.renvozo.rms.features.common.domain.model.device

/**
 * The features a device offers, in the order they were found.
 */
data class DeviceFeatures(
    val values: List<DeviceFeature>,
) {
    /**
     * Pairs each feature with its handler from [delegate] and groups them by category, keeping the
     * feature order within a category. Features the delegate has no handler for are left out, and
     * so are categories left empty.
     */
    fun toCategorizedActions(delegate: DeviceActionsDelegate): List<DeviceActionsCategory> {
        val actions = values.mapNotNull { feature ->
            val delegator = feature.type.delegator(delegate) ?: return@mapNotNull null
            DelegatedDeviceAction(
                type = feature.type,
                enabled = feature.enabled,
                onClick = delegator.onClick,
                requiresNavigation = delegator.requiresNavigation,
                destructive = delegator.destructive,
            )
        }
        return DeviceActionsCategory.Type.entries.mapNotNull { category ->
            actions.filter { it.type.category() == category }
                .takeIf { it.isNotEmpty() }
                ?.let { DeviceActionsCategory(category, it) }
        }
    }

    private fun DeviceFeature.Type.delegator(delegate: DeviceActionsDelegate): DeviceFeatureDelegator? =
        when (this) {
            DeviceFeature.Type.MANAGE_SERVICES -> delegate.onManageServices
            DeviceFeature.Type.SET_PACK -> delegate.onSetPack
            DeviceFeature.Type.VERIFY_DEVICE -> delegate.onVerifyDevice
            DeviceFeature.Type.UNREGISTER_DEVICE -> delegate.onUnregisterDevice
            DeviceFeature.Type.RESET_DEVICE -> delegate.onResetDevice
            DeviceFeature.Type.UPDATE_DEVICE_INFORMATION -> delegate.onUpdateDeviceInformation
            DeviceFeature.Type.WEB_UI -> delegate.onWebUI
            DeviceFeature.Type.CLI -> delegate.onCLI
            DeviceFeature.Type.SET_MONITORING_UPDATE_PERIOD -> delegate.onSetMonitoringUpdatePeriod
            DeviceFeature.Type.REMOTE_ACCESS -> delegate.onRemoteAccess
            DeviceFeature.Type.EDIT_DEVICE_TAGS -> delegate.onEditDeviceTags
            DeviceFeature.Type.EXECUTE_TASK_GROUP -> delegate.onExecuteTaskGroup
            DeviceFeature.Type.UPDATE_FIRMWARE -> delegate.onUpdateFirmware
            DeviceFeature.Type.UPLOAD_BACKUP -> delegate.onUploadBackup
            DeviceFeature.Type.EXPORT_BACKUP -> delegate.onExportBackup
            DeviceFeature.Type.EXPORT_EVENTS_LOG -> delegate.onExportEventsLog
            DeviceFeature.Type.EXPORT_TROUBLESHOOT -> delegate.onExportTroubleshoot
            DeviceFeature.Type.REBOOT -> delegate.onReboot
            DeviceFeature.Type.PERIODIC_BACKUP -> delegate.periodicBackup
            DeviceFeature.Type.LOCATION -> delegate.onLocation
            else -> null
        }

    private fun DeviceFeature.Type.category(): DeviceActionsCategory.Type =
        when (this) {
            DeviceFeature.Type.EXPORT_BACKUP,
            DeviceFeature.Type.EXPORT_EVENTS_LOG,
            DeviceFeature.Type.EXPORT_TROUBLESHOOT,
            DeviceFeature.Type.REBOOT,
            DeviceFeature.Type.PERIODIC_BACKUP -> DeviceActionsCategory.Type.ACTIONS

            DeviceFeature.Type.DEVICE_CONFIGURATION,
            DeviceFeature.Type.VPN_CONFIGURATION,
            DeviceFeature.Type.SITE_BLOCKING,
            DeviceFeature.Type.DYNAMIC_DNS -> DeviceActionsCategory.Type.CONFIGURATION

            DeviceFeature.Type.CREATE_ALERT,
            DeviceFeature.Type.DEVICE_ALERTS -> DeviceActionsCategory.Type.ALERTS_AND_AUTOMATIONS

            DeviceFeature.Type.EVENTS,
            DeviceFeature.Type.METRICS,
            DeviceFeature.Type.DATA_USAGE,
            DeviceFeature.Type.LOCATION,
            DeviceFeature.Type.PORTS,
            DeviceFeature.Type.WIFI,
            DeviceFeature.Type.HOTSPOTS -> DeviceActionsCategory.Type.DEVICE

            else -> DeviceActionsCategory.Type.MANAGEMENT
        }
}
