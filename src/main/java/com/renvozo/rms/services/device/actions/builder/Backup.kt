/*
 * One device and file id pair; data-class equality lets sets drop exact repeats.
 */
package com.renvozo.rms.services.device.actions.builder

internal data class Backup(
    val deviceId: Int,
    val fileId: Int,
)
