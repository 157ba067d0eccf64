/*
 * Stores a measured layout's height, in Dp, into a shared state, so code reading that state sees
 * the height from the latest measurement.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class SubtitleHeightMeasure(
    private val density: Density,
    private val subtitleHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Pixels are converted through the density, so a 48 px height at density 2.0 stores 24 dp.
        subtitleHeight.value =
            with(density) {
                coordinates.size.height.toDp()
            }
    }
}
