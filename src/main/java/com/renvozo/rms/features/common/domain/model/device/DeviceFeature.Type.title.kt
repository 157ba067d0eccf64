/*
 * Gives each DeviceFeature.Type a fixed English label. It covers the same twenty constants, in the
 * same order, as the icon property beside it, so the two lists should be kept in step.
 */
package com.renvozo.rms.features.common.domain.model.device

import com.renvozo.rms.features.common.domain.model.device.DeviceFeature

/**
 * Labels are literal strings, not Android string resources. As with icon, a constant with no
 * branch reaches the else and throws NotImplementedError on access.
 */
val DeviceFeature.Type.title get() = when (this) {
    DeviceFeature.Type.MANAGE_SERVICES -> "Manage services"
    DeviceFeature.Type.SET_PACK -> "Set pack"
    DeviceFeature.Type.VERIFY_DEVICE -> "Verify device"
    DeviceFeature.Type.UNREGISTER_DEVICE -> "Unregister device"
    DeviceFeature.Type.RESET_DEVICE -> "Reset device"
    DeviceFeature.Type.SET_MONITORING_UPDATE_PERIOD -> "Set monitoring update period"
    DeviceFeature.Type.UPDATE_DEVICE_INFORMATION -> "Update device information"
    DeviceFeature.Type.WEB_UI -> "Web UI"
    // CLI keeps its abbreviation in capitals, while the other labels use sentence case.
    DeviceFeature.Type.CLI -> "CLI"
    DeviceFeature.Type.REMOTE_ACCESS -> "Remote access"
    DeviceFeature.Type.EDIT_DEVICE_TAGS -> "Edit device tag(s)"
    DeviceFeature.Type.PERIODIC_BACKUP -> "Periodic backups"
    DeviceFeature.Type.EXECUTE_TASK_GROUP -> "Execute task group"
    DeviceFeature.Type.UPDATE_FIRMWARE -> "Update firmware"
    DeviceFeature.Type.UPLOAD_BACKUP -> "Upload backup"
    DeviceFeature.Type.EXPORT_BACKUP -> "Export backup"
    DeviceFeature.Type.EXPORT_EVENTS_LOG -> "Export events log"
    DeviceFeature.Type.EXPORT_TROUBLESHOOT -> "Export troubleshoot"
    DeviceFeature.Type.REBOOT -> "Reboot"
    DeviceFeature.Type.LOCATION -> "Location"

    else -> throw NotImplementedError("Feature type $this is not yet implemented")
}
