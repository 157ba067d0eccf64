/*
 * Immutable named coordinate pair; data-class equality compares all four fields.
 */
package com.renvozo.features.select_location

data class Location(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String
)
