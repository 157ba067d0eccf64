/*
 * Layout callback that copies the measured height of the laid-out element, in pixels, into the
 * shared int state, so composables reading that state recompose with the app bar height.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class AppBarHeightMeasurer(
    private val appBarHeight: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    // Stores the measured app bar height.
    override fun invoke(coordinates: LayoutCoordinates) {
        appBarHeight.intValue = coordinates.size.height
    }
}
