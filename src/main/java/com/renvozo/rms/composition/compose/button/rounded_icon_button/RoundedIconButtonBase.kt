/*
 * Shared body for the icon buttons: it wraps RoundedIconButton with the given size, badge flag and
 * click handler, and draws the painter inside at a size scaled from the button.
 */
package com.renvozo.rms.composition.compose.button.rounded_icon_button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

@Composable
fun RoundedIconButtonBase(
    painter: Painter,
    size: Dp = ROUNDED_ICON_BUTTON_SIZE,
    badged: Boolean,
    onClick: () -> Unit,
    contentDescription: String? = null,
) {
    // The icon size follows the size argument, so a 40.dp button gets an 18.dp icon.
    RoundedIconButton(
        onClick = onClick,
        size = size,
        badged = badged,
    ) {
        // Icon takes a fixed share of the button's size
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(size * 0.45f),
        )
    }
}
