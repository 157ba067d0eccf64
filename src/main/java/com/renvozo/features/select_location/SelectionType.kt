/*
 * Bundles a picker's choices, its starting selection and the callback that receives the confirmed
 * location.
 */
package com.renvozo.features.select_location

class SelectionType(
    val onSelected: (Location) -> Unit,
    val locations: List<Location>,
    val initiallySelected: Location,
)
