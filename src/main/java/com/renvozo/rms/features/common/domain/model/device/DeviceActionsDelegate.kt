/*
 * Requires an implementer to supply one DeviceFeatureDelegator for each device action, each
 * carrying a click callback plus navigation and destructive flags. Not every DeviceFeature.Type
 * constant has a member here; VIEW_UPDATE_HISTORY and PASSWORD_MANAGER, for example, have none.
 */
package com.renvozo.rms.features.common.domain.model.device

interface DeviceActionsDelegate {
    val periodicBackup: DeviceFeatureDelegator

    val onManageServices: DeviceFeatureDelegator
    val onSetPack: DeviceFeatureDelegator
    val onVerifyDevice: DeviceFeatureDelegator
    val onUnregisterDevice: DeviceFeatureDelegator
    val onResetDevice: DeviceFeatureDelegator
    val onUpdateDeviceInformation: DeviceFeatureDelegator
    val onWebUI: DeviceFeatureDelegator
    val onCLI: DeviceFeatureDelegator
    val onSetMonitoringUpdatePeriod: DeviceFeatureDelegator
    val onRemoteAccess: DeviceFeatureDelegator
    val onEditDeviceTags: DeviceFeatureDelegator
    val onExecuteTaskGroup: DeviceFeatureDelegator
    val onUpdateFirmware: DeviceFeatureDelegator
    val onUploadBackup: DeviceFeatureDelegator

    /**
     * These five members match the export, reboot and location constants of DeviceFeature.Type.
     */
    val onExportBackup: DeviceFeatureDelegator
    val onExportEventsLog: DeviceFeatureDelegator
    val onExportTroubleshoot: DeviceFeatureDelegator
    val onReboot: DeviceFeatureDelegator
    val onLocation: DeviceFeatureDelegator
}
