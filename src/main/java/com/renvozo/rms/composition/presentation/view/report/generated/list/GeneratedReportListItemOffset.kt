/*
 * Wraps a fixed pixel offset as a density-to-IntOffset function that shifts only horizontally and
 * ignores the density.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

private class GeneratedReportListItemOffset(
    private val offset: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density) =
        IntOffset(offset, 0)
}
