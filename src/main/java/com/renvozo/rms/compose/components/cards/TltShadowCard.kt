/*
 * Draws a Material3 card with zeroed elevations, so its only shadow is the colored one added when
 * enabled in light theme. When onClick is given, the card shrinks slightly while pressed and
 * handles click and long click without ripple. Press state flows from the interaction source
 * through isPressed into pressSelected, which drives the animated scale.
 */
package com.renvozo.rms.compose.components.cards

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.extensions.coloredShadow

val TLTCardShapeSize = 9.dp

@Composable
fun TLTCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.medium,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit
) {
    // Set only from isPressed below, so the card's scale follows the press state.
    var pressSelected by remember { mutableStateOf(false) }

    // Target is 0.964 while pressed and 1 otherwise, so a 200dp-wide card shrinks to about
    // 192.8dp.
    val animatedScale by animateFloatAsState(
        targetValue = if (pressSelected) .964f else 1f,
        label = "animation_card_scale",
    )

    // The same source is passed to combinedClickable. Without that, isPressed would never become
    // true and the card would not shrink.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    LaunchedEffect(isPressed) {
        pressSelected = isPressed
    }

    // When disabled or in dark theme the caller's modifier is used without the colored shadow.
    // Without onClick no scale or click handling is added.
    Card(
        modifier = (if (enabled && !isSystemInDarkTheme()) {
            modifier.coloredShadow()
        } else modifier).then(
            if (onClick != null) Modifier
                .scale(animatedScale)
                .combinedClickable(
                    onClick = remember(onClick) { { onClick() } },
                    onLongClick = remember(onLongClick) { { onLongClick?.invoke() } },
                    indication = null,
                    interactionSource = interactionSource,
                )
            else Modifier
        ),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            pressedElevation = 0.dp,
            hoveredElevation = 0.dp,
            draggedElevation = 0.dp,
            disabledElevation = 0.dp,
        ),
    ) {
        content()
    }
}
