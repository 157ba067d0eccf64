/*
 * Pairs a LatLng position with an accuracy in meters that may be null.
 */
package com.renvozo.rms.features.common.domain.model

data class CellTowerLatLng(
    val latLng: LatLng,
    val accuracyInMeters: Double?,
)
