/*
 * Copies the measured size of a layout into shared Compose state on each call, so anything reading
 * that state recomposes with the new size.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

private class GeneratedReportListItemSizeListener(
    private val sizeState: MutableState<IntSize>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        sizeState.value = coordinates.size
    }
}
