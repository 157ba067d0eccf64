/*
 * Draws a floating action button split into two side-by-side clickable halves: an "Actions" label
 * and an add icon, with a thin divider between them. The button reports its own pixel height
 * through a layout callback and stores it in state. Both halves and the divider then use that
 * height, converted to dp, so each tap target fills the full button height. On first composition
 * the height is 0, so the halves stay 0 dp tall until the first layout pass stores a size and the
 * state change recomposes them.
 */
package com.renvozo.rms.composition.presentation.view.device.list.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.buttons.TLTFloatingActionButton
import com.renvozo.rms.composition.R

@Composable
fun DevicesFloatingActionButton(
    onActionsClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    // Turns the stored pixel height into dp for the height modifiers below.
    val density = LocalDensity.current
    // Measured height of the button, shared by both clickable halves and the divider
    var height by remember { mutableIntStateOf(0) }

    // The position callback stores the height in pixels; for example, 168 px at density 3 becomes
    // 56 dp in each half.
    TLTFloatingActionButton(
        modifier = Modifier
            .padding(16.dp)
            .onGloballyPositioned { coordinates ->
                height = coordinates.size.height
            },
        elevation = 0.dp,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left half's clickable area covers the full stored height, so the whole strip
            // around the label calls onActionsClick.
            Row(
                modifier = Modifier
                    .height(height = with(density) { height.toDp() })
                    .clickable { onActionsClick() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(22.dp))
                Text(
                    text = "Actions",
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.width(14.dp))
            }
            // The divider sits inside this half, so a tap on it calls onAddClick.
            Row(
                modifier = Modifier
                    .height(height = with(density) { height.toDp() })
                    .clickable { onAddClick() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 0.7 dp line of 30%-alpha white, as tall as the button, separating the two
                // halves.
                Box(
                    modifier = Modifier
                        .height(height = with(density) { height.toDp() })
                        .width(0.7.dp)
                        .background(Color.White.copy(alpha = 0.3f))
                )
                Spacer(modifier = Modifier.width(14.dp))
                // The content description is what accessibility services announce for the icon.
                Icon(
                    painter = painterResource(R.drawable.add),
                    contentDescription = "Add new device",
                )
                Spacer(modifier = Modifier.width(14.dp))
            }
        }
    }
}
