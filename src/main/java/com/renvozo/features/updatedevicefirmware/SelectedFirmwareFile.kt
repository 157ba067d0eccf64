/*
 * Chosen firmware: the id goes to the update request and the name fills the field.
 */
package com.renvozo.features.updatedevicefirmware

data class SelectedFirmwareFile(
    val id: Int,
    val name: String,
    val description: String? = null
)
