/*
 * Whether the device list is browsing or selecting, with the selected count.
 */
package com.renvozo.features.devices

sealed interface DevicesListMode {
    data object List : DevicesListMode
    data class Selection(val count: Int = 0) : DevicesListMode
}
