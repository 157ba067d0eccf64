/*
 * Lays out composable items in a single row, dropping trailing items that do not fit and adding a
 * "View all" chip when the items overflow. A SubcomposeLayout composes and measures the items and
 * the chip in separate slots, then uses their widths to decide what is visible. It then places the
 * visible items left to right with 8 dp gaps, followed by the chip.
 */
package com.renvozo.rms.composition.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Computes how many items from the provided list fit into a single row of available width,
 * accounting for spacing and showing a "View All" button for overflow.
 */
@Composable
fun CollapsedRowWithViewAllButton(items: @Composable () -> Unit, onViewAll: () -> Unit) {
    // The gap between neighbours is converted to pixels once and used for both the fitting check
    // and the placement.
    val horizontalArrangementInPx = with(LocalDensity.current) { 8.dp.roundToPx() }
    val viewAllButton: @Composable () -> Unit =
        { TLTChip(unselectedTabItemColor, onViewAll) { Text("View all") } }
    Box(modifier = Modifier.fillMaxWidth().clipToBounds(), contentAlignment = Alignment.TopStart) {
        SubcomposeLayout { constraints ->
            val availableWidth = constraints.maxWidth
            // Clearing the minimums lets each child measure at its natural width instead of being
            // stretched to the row width.
            val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)

            val itemPlaceables = subcompose("items", items).map { it.measure(childConstraints) }

            val viewAllPlaceable = subcompose("viewAll", viewAllButton).first().measure(childConstraints)

            // The items lambda must emit at least one child, since maxOf throws on an empty list.
            val height = itemPlaceables.maxOf { it.height }
            var totalItemsWidth = 0
            itemPlaceables.forEach { item ->
                totalItemsWidth +=
                    if (itemPlaceables.size == 1) item.width else item.width + horizontalArrangementInPx
            }
            // When there is more than one item, a gap is counted after each one. For example,
            // three 100 px items total 324 px, so a 320 px row shows the chip.
            val showViewAllButton = totalItemsWidth >= availableWidth

            var usedWidth = 0
            val visibleItemPlaceables = mutableListOf<Placeable>()
            val reservedForButton = if (showViewAllButton) viewAllPlaceable.width else 0

            for (itemPlaceable in itemPlaceables) {
                val itemAndSpace = itemPlaceable.width + if (itemPlaceables.size > 1) horizontalArrangementInPx else 0
                // With a 300 px row, an 80 px chip and 100 px items, the first item fits (188) and
                // so does the second (296), but the third (404) stops the loop. Later, narrower
                // items are never tried.
                if (usedWidth + itemAndSpace + reservedForButton > availableWidth) {
                    break
                } else {
                    visibleItemPlaceables.add(itemPlaceable)
                    usedWidth += itemPlaceable.width + horizontalArrangementInPx
                }
            }

            // The height comes only from the items, so a taller chip is cut off by clipToBounds.
            layout(availableWidth, height) {
                var x = 0
                visibleItemPlaceables.forEachIndexed { i, p ->
                    p.place(x, 0)
                    x += p.width + if (i < visibleItemPlaceables.size - 1) horizontalArrangementInPx else 0
                }
                if (showViewAllButton) {
                    // The gap before the chip is added only when at least one item is shown.
                    val spaceBeforeViewAll =
                        x + if (visibleItemPlaceables.isNotEmpty()) horizontalArrangementInPx else 0
                    viewAllPlaceable.place(spaceBeforeViewAll, 0)
                }
            }
        }
    }
}

/**
 * Shows six chips so the row overflows at typical preview widths.
 */
@Composable
@Preview
private fun CollapsedRowWithViewAllButtonPreview() {
    @Composable
    fun Item(title: String) {
        TLTChip(unselectedTabItemColor) {
            Text(title, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }

    RenvozoThemeWrapper {
        CollapsedRowWithViewAllButton(items = {
            Item("Item #1")
            Item("Item #2")
            Item("Item #3")
            Item("Item #4")
            Item("Item #5")
            Item("Item #6")
        }, onViewAll = {})
    }
}
