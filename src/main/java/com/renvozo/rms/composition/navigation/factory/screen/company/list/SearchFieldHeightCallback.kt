/*
 * A layout callback that writes each reported node height, in pixels, into the given
 * MutableIntState and replaces the previous value.
 */
package com.renvozo.rms.composition.navigation.factory.screen.company.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SearchFieldHeightCallback(
    private val searchFieldHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        searchFieldHeight.intValue = coordinates.size.height
    }
}
