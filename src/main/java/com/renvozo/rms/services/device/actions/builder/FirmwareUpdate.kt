/*
 * One device's firmware update: target device, file id and whether settings are kept.
 */
package com.renvozo.rms.services.device.actions.builder

internal data class FirmwareUpdate(
    val deviceId: Int,
    val fileId: Int,
    val keepSettings: Boolean,
)
