/*
 * Lays out an app bar row from three children found by layout id: the navigation icon at the
 * start, the action icons at the end and the title between them. The icons are measured first with
 * no minimum width, and their widths then cap the title's maximum width. The title is either
 * centered across the full width or placed right after the navigation icon. All three children are
 * centered vertically within the fixed height.
 */
package com.renvozo.rms.compose.components.appBar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class AppBarMeasurePolicy(
    private val centerTitle: Boolean,
    private val height: Float
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // If no child carries this layout id, first throws NoSuchElementException; the same holds
        // for the other two lookups.
        val navigationIconPlaceable = measurables.first { it.layoutId == "navigationIcon" }
            .measure(constraints.copy(minWidth = 0))

        val actionPlaceable = measurables.first { it.layoutId == "actionIcons" }
            .measure(constraints.copy(minWidth = 0))

        // The wider side is reserved twice so the title keeps room to stay centered
        val mirroredNavigationIconWidth =
            navigationIconPlaceable.width * if (navigationIconPlaceable.width > actionPlaceable.width) 2 else 1

        // Example with centerTitle true: a 48 px navigation icon stays 48, 96 px actions count as
        // 192, and with maxWidth 400 the title gets at most 160.
        val mirroredActionWidth =
            actionPlaceable.width * if (actionPlaceable.width > navigationIconPlaceable.width && centerTitle) 2 else 1

        // Unbounded width is passed through unchanged
        val maxWidth = if (constraints.maxWidth == Int.MAX_VALUE) {
            constraints.maxWidth
        } else {
            (constraints.maxWidth - mirroredNavigationIconWidth - mirroredActionWidth).coerceAtLeast(
                0
            )
        }

        val constraintsWithoutWidthByChildren = constraints.copy(minWidth = 0, maxWidth = maxWidth)
        val titlePlaceable = measurables.first { it.layoutId == "title" }
            .measure(constraintsWithoutWidthByChildren)

        // The height is used as pixels after rounding; a child taller than it gets a negative
        // vertical offset.
        val heightPx = height.roundToInt()

        return layout(constraints.maxWidth, heightPx) {
            navigationIconPlaceable.placeRelative(
                0,
                (heightPx - navigationIconPlaceable.height) / 2
            )
            titlePlaceable.placeRelative(
                if (centerTitle) (constraints.maxWidth - titlePlaceable.width) / 2 else navigationIconPlaceable.width,
                (heightPx - titlePlaceable.height) / 2
            )
            actionPlaceable.placeRelative(
                constraints.maxWidth - actionPlaceable.width,
                (heightPx - actionPlaceable.height) / 2
            )
        }
    }
}
