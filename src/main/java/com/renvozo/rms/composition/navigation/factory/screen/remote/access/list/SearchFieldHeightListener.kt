/*
 * Writes a measured layout's height in pixels into a shared int state, so composables that read
 * that state follow the field's size.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

private class SearchFieldHeightListener(
    private val searchFieldHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        searchFieldHeight.intValue = coordinates.size.height
    }
}
