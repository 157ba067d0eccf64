package com.renvozo.rms.features.common.domain.model

/**
 * A geographic position in degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
