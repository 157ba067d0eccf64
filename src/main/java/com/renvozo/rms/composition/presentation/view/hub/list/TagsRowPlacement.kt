/*
 * Places tag chips left to right on one row at y 0, with an optional view-all button after them.
 */
package com.renvozo.rms.composition.presentation.view.hub.list

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

private class TagsRowPlacement(
    private val placeables: List<Placeable>,
    private val showViewAll: Boolean,
    private val viewAllButtonPlaceable: Placeable,
    private val horizontalArrangementInPx: Int,
) : (PlacementScope) -> Unit {

    override operator fun invoke(layout: PlacementScope) {
        with(layout) {
            var currentX = 0
            placeables.forEachIndexed { index, placeable ->
                placeable.place(currentX, 0)
                val spacing =
                    if (index < placeables.size - 1) horizontalArrangementInPx else 0
                // The gap goes only between chips: widths 40 and 60 with 8 px spacing put them at
                // 0 and 48, and the row ends at 108.
                currentX += placeable.width + spacing
            }
            if (showViewAll) {
                // With chips present, the button sits one more gap out, at 116 in the example
                // above; with no chips, it sits at 0.
                val viewAllSpacing = if (placeables.any()) horizontalArrangementInPx else 0
                viewAllButtonPlaceable.place(currentX + viewAllSpacing, 0)
            }
        }
    }
}
