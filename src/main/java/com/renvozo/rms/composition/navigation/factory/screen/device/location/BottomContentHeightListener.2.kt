package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class BottomContentHeightListener(
    private val bottomContentHeightDelegate: MutableIntState,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores the measured height in pixels. Writing it recomposes anything that reads the
        // state.
        bottomContentHeightDelegate.intValue = coordinates.size.height
    }
}
