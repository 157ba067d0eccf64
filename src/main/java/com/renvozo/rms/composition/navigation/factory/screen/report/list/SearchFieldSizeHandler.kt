/*
 * A layout callback that writes the search field's measured height, in pixels, into shared mutable
 * int state each time it is called.
 */
package com.renvozo.rms.composition.navigation.factory.screen.report.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SearchFieldSizeHandler(
    private val searchFieldHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        searchFieldHeight.intValue = coordinates.size.height
    }
}
