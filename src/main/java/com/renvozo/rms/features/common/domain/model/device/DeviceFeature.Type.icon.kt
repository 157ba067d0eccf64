/*
 * Maps each DeviceFeature.Type to the Android drawable resource id of its icon through an
 * extension property. It pairs with the title extension in this package, which maps the same
 * twenty constants to labels, so a feature can be drawn with both icon and name.
 */
package com.renvozo.rms.features.common.domain.model.device

import com.renvozo.rms.composition.R
import com.renvozo.rms.features.common.domain.model.device.DeviceFeature

/**
 * The getter runs on each access. Any Type constant without a branch falls to the else and throws
 * NotImplementedError at runtime rather than failing at compile time, so adding a constant needs a
 * line here.
 */
val DeviceFeature.Type.icon
    get() = when (this) {
        DeviceFeature.Type.MANAGE_SERVICES -> R.drawable.gear
        DeviceFeature.Type.SET_PACK -> R.drawable.set_pack
        DeviceFeature.Type.VERIFY_DEVICE -> R.drawable.checkmark_circle
        DeviceFeature.Type.UNREGISTER_DEVICE -> R.drawable.trash
        DeviceFeature.Type.RESET_DEVICE -> R.drawable.reset
        DeviceFeature.Type.SET_MONITORING_UPDATE_PERIOD -> R.drawable.monitor_statistics
        DeviceFeature.Type.UPDATE_DEVICE_INFORMATION -> R.drawable.repeat
        DeviceFeature.Type.WEB_UI -> R.drawable.sliders
        DeviceFeature.Type.CLI -> R.drawable.terminal
        DeviceFeature.Type.REMOTE_ACCESS -> R.drawable.remote_access_outline
        DeviceFeature.Type.EDIT_DEVICE_TAGS -> R.drawable.tag_outline
        DeviceFeature.Type.PERIODIC_BACKUP -> R.drawable.periodic_backup
        DeviceFeature.Type.EXECUTE_TASK_GROUP -> R.drawable.start
        DeviceFeature.Type.UPDATE_FIRMWARE -> R.drawable.update_firmware
        DeviceFeature.Type.UPLOAD_BACKUP -> R.drawable.upload_doc
        // EXPORT_BACKUP, EXPORT_EVENTS_LOG and EXPORT_TROUBLESHOOT all share the export drawable,
        // so the icon alone does not tell them apart and only their titles do.
        DeviceFeature.Type.EXPORT_BACKUP -> R.drawable.export
        DeviceFeature.Type.EXPORT_EVENTS_LOG -> R.drawable.export
        DeviceFeature.Type.EXPORT_TROUBLESHOOT -> R.drawable.export
        DeviceFeature.Type.REBOOT -> R.drawable.reboot
        DeviceFeature.Type.LOCATION -> R.drawable.location

        else -> throw NotImplementedError("Feature type $this is not yet implemented")
    }
