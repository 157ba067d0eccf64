/*
 * Layout callback that overwrites the shared int state with the measured pixel height of the
 * bottom panel, so composables reading that state can react to the panel's size.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class BottomContentHeightListener(
    private val bottomContentHeight: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    // Stores the measured bottom panel height.
    override fun invoke(coordinates: LayoutCoordinates) {
        bottomContentHeight.intValue = coordinates.size.height
    }
}
