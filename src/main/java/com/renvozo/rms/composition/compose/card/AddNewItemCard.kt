/*
 * Draws a full-width add button with a dashed outline, an add icon and a one-line title, and the
 * button shrinks slightly while pressed. The clickable's interaction source reports the press
 * state, a LaunchedEffect copies it into a local flag, and that flag drives an animated scale on
 * the outer box. When the button is disabled, clicks are ignored and the border, icon and text all
 * fade to a lower alpha.
 */
package com.renvozo.rms.composition.compose.card

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.modifier.dashedBorder
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
internal fun AddNewItemCard(
    title: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Holds the press state that sets the scale animation's target.
    var selected by remember { mutableStateOf(false) }

    // Animates between 1f and 0.964f. For example, a card 300dp wide shrinks to about 289dp while
    // it is held.
    val scale by animateFloatAsState(
        targetValue = if (selected) 0.964f else 1f,
        label = "animation_scale"
    )

    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Runs again each time pressed changes and copies it into selected, so both press and release
    // start the animation.
    LaunchedEffect(pressed) {
        selected = pressed
    }

    // Border, icon and text share this color: onBackground at alpha 0.25 when enabled and 0.1 when
    // disabled.
    val color = MaterialTheme.colorScheme.onBackground.copy(if (enabled) 0.25f else 0.1f)

    val shape = MaterialTheme.shapes.medium

    // The scale is set on the outer Box, so the clickable area and the dashed row shrink together,
    // and the scale is the only press feedback.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .scale(scale)
            .clickable(
                interactionSource = interactionSource,
                indication = null, // disable default ripple
                enabled = enabled,
                onClick = { onClick() }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The clip and dashed border use the same medium shape, so the dashes follow the clipped
        // outline, and the padding after them insets the icon and title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(shape)
                .dashedBorder(
                    color = color,
                    shape = shape,
                    strokeWidth = 1.5.dp,
                    dashSize = 6.dp,
                    gapSize = 8.dp,
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.add),
                contentDescription = "add",
                modifier = Modifier.size(20.dp),
                tint = color
            )
            Spacer(Modifier.width(8.dp))
            // A non-filling weight lets a short title stay centered beside the icon, while a long
            // one is limited to the width left over and ends in an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f, false),
                text = title,
                color = color,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}

/**
 * Preview of an enabled card with sample text and an empty click handler, inside the app theme.
 */
@Preview
@Composable
private fun AddNewItemCardPreview() =
    RenvozoThemeWrapper {
        AddNewItemCard(title = "Some Title") { }
    }
