/*
 * A layout callback that writes the measured pixel height of the coordinates into a shared int
 * state. Readers of that state recompose when it changes.
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

private class FilesSearchHeightCallback(
    private val searchFieldHeight: MutableIntState,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        searchFieldHeight.intValue = coordinates.size.height
    }
}
