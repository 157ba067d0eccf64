/*
 * Places tag placeables that are already split into rows, going row by row and left to right from
 * the origin. Rows are stacked by the fixed tagHeight, not by each item's measured height.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.ui.layout.Placeable

internal class TagsFlowRowPlacement(
    private val placeables: List<List<Placeable>>,
    private val tagHeight: Int,
    private val verticalArrangementPx: Int,
    private val horizontalArrangementPx: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        var y = 0
        for ((rowIndex, row) in placeables.withIndex()) {
            // The first row stays at y 0, and each later row moves down by tagHeight plus
            // verticalArrangementPx.
            if (rowIndex > 0) y += tagHeight + verticalArrangementPx
            
            var x = 0
            for ((itemIndex, placeable) in row.withIndex()) {
                // The gap goes only between neighbours. For example, with a gap of 8 and widths 40
                // then 30, the items are placed at x 0 and 48, and x ends at 78.
                val horizontalGap = if (itemIndex > 0) horizontalArrangementPx else 0
                with(layout) { placeable.place(x + horizontalGap, y) }
                x += placeable.width + horizontalGap
            }
        }
    }
}
