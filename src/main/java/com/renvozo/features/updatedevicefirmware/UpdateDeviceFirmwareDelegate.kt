/*
 * Navigation hooks for leaving the screen and choosing firmware, with the choice returned through
 * onSelected.
 */
package com.renvozo.features.updatedevicefirmware

interface UpdateDeviceFirmwareDelegate {
    fun onBack()
    fun onSelectFirmware(
        deviceModel: String,
        current: SelectedFirmwareFile?,
        onSelected: (SelectedFirmwareFile) -> Unit
    )
}
