package com.renvozo.rms.features.common.domain.model.device

import com.renvozo.rms.features.common.domain.model.CellTowerLatLng
import com.renvozo.rms.features.common.domain.model.LatLng

/**
 * Every location a device can report: the one set by hand, its own GPS fix, and the cell tower
 * positions of its first and second modem.
 */
data class DeviceLocations(
    val manual: LatLng?,
    val default: LatLng?,
    val cellTower: CellTowerLatLng?,
    val cellTower2: CellTowerLatLng?,
    val hasSecondModem: Boolean,
)
