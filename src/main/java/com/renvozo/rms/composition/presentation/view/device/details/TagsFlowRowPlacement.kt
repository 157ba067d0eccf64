/*
 * Positions pre-measured tag placeables row by row, using pixel spacing between rows and between
 * tags.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.ui.layout.Placeable

internal class TagsFlowRowPlacement(
    private val placeables: List<List<Placeable>>,
    private val tagHeight: Int,
    private val verticalArrangementPx: Int,
    private val horizontalArrangementPx: Int,
) : Function1<Placeable.PlacementScope, Unit> {

    // Places the tags row by row, adding the arrangement spacing between rows and between tags.
    override fun invoke(scope: Placeable.PlacementScope) {
        // Every row is treated as tagHeight tall, so with tagHeight 20 and spacing 4, rows start
        // at y 0, 24 and 48.
        var y = 0
        placeables.forEachIndexed { rowIndex, row ->
            if (rowIndex > 0) y += tagHeight + verticalArrangementPx
            var x = 0
            row.forEachIndexed { colIndex, tag ->
                with(scope) {
                    tag.place(
                        x + if (colIndex > 0) horizontalArrangementPx else 0,
                        y,
                    )
                }
                // Spacing precedes every tag but the first and is kept in x, so widths 40, 30, 30
                // with spacing 8 land at x 0, 48 and 86.
                x += tag.width + if (colIndex > 0) horizontalArrangementPx else 0
            }
        }
    }
}
