package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.theme.TLTColor
import com.renvozo.rms.compose.theme.TLTTypoScale
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.RMSText
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

// Lays out device tags in wrapping rows, limited to two rows until expanded via a show more / show less toggle.
@Composable
private fun TagsFlowRow(tagsList: List<DeviceDetails.Tag>) {
    // holding values of remembered data using (rememberSaveable) to avoid resetting state on recompositions and orientation changes
    val moreItemsCount = rememberSaveable(tagsList) { mutableIntStateOf(0) }
    // These are keyed on tagsList, so a different list resets the count and the collapsed state.
    val showMore = rememberSaveable(tagsList) { mutableStateOf(false) }
    val expanded = rememberSaveable(tagsList) { mutableStateOf(false) }

    // converting dp to px because horizontalArrangement and verticalArrangement are integers in Layout modules.
    val density = LocalDensity.current
    val horizontalArrangement = density.run { 8.dp.roundToPx() }
    val verticalArrangement = density.run { 12.dp.roundToPx() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
        ) { constraints ->
            val constraintWidth = constraints.maxWidth

            // Dropping the minimums lets each chip measure at its own width instead of being
            // stretched to the parent's minimum.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            val subcompose = subcompose("tags") {
                tagsList.forEach { tag ->
                    TLTChip(color = unselectedTabItemColor()) {
                        RMSText(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                            text = tag.value,
                            color = TLTColor.text.primary,
                            size = TLTTypoScale.LabelMediumYorkSansBold.size,
                            style = TLTTypoScale.LabelMediumYorkSansBold.style
                        )
                    }
                }
            }

            val placeables = subcompose.map {
                it.measure(looseConstraints)
            }

            // Every row is sized from the first chip's height. This assumes at least one tag,
            // because first() throws on an empty list.
            val chipHeight = placeables.first().height
            val rows = mutableListOf(mutableListOf<Placeable>())
            var currentWidth = 0
            var currentRow = 0

            for (i in placeables.indices) {
                val placeable = placeables[i]
                val colSpacing = if (rows[currentRow].isEmpty()) 0 else horizontalArrangement

                if (placeable.width + colSpacing + currentWidth > constraintWidth) {
                    if (rows.size >= 2) {
                        // Once two rows exist, an overflowing chip stops the layout unless the
                        // user has expanded it, and the rest are counted. For example, with 10
                        // tags where index 7 overflows, the button shows 3.
                        if (!showMore.value || !expanded.value) {
                            showMore.value = true
                            moreItemsCount.intValue = placeables.size - i
                            break
                        }
                    }
                    rows.add(mutableListOf())
                    rows[++currentRow].add(placeable)
                    currentWidth = placeable.width + colSpacing
                } else {
                    rows[currentRow].add(placeable)
                    currentWidth += placeable.width + colSpacing
                }
            }

            val rowsHeight = rows.size * chipHeight
            val verticalSpacing = verticalArrangement * (rows.size - 1)
            // With 2 rows, 32px chips and 24px spacing, the height is 2*32 + 24 = 88px.
            val requiredHeight = rowsHeight + verticalSpacing

            layout(constraintWidth, requiredHeight) {
                var yPos = 0
                for (row in rows) {
                    var xPos = 0
                    for (child in row) {
                        child.place(x = xPos, y = yPos)
                        // This uses the same gap as the measuring loop, so the chips land where
                        // the row-width check assumed they would.
                        xPos += (child.width + horizontalArrangement)
                    }
                    yPos += chipHeight + verticalArrangement
                }
            }
        }

        if (showMore.value) {
            Spacer(modifier = Modifier.height(16.dp))
            RMSTextButton(
                text = if (expanded.value) {
                    "Show less"
                } else {
                    "Show more (${moreItemsCount.intValue})"
                }
            ) {
                // Flipping this state triggers a new measure pass; when expanded, the overflow
                // check no longer breaks, so every row is laid out.
                expanded.value = !expanded.value
            }
        }
    }
}
