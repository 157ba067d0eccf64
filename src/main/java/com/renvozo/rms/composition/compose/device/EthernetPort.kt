/*
 * Draws an Ethernet port as two stacked, tinted drawables, picking the tints from the active and
 * full-speed flags or, when inactive, from the system dark theme setting.
 */
package com.renvozo.rms.composition.compose.device

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.theme.colorPending
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * size applies to both layers; alpha replaces the alpha channel of each tint, so the default 1f
 * draws them opaque and 0.4f leaves them mostly see-through.
 */
@Composable
fun EthernetPort(
    size: Dp = 28.dp,
    active: Boolean,
    isFullSpeed: Boolean,
    alpha: Float = 1f
) {
    // Inactive ports ignore isFullSpeed and use fixed colors that differ only between dark and
    // light theme; the same rule holds for frontColor below.
    val backColor =
        if (active) activeBackColor(isFullSpeed) else if (isSystemInDarkTheme()) Color(0xFFC9C9C9) else Color(0xFFEBEBEB)
    val frontColor =
        if (active) activeFrontColor(isFullSpeed) else if (isSystemInDarkTheme()) Color(0xFFB1B1B1) else Color(
            0xFFD5D5D5
        )
    // Box stacks its children in call order, so the front drawable is painted over the back one.
    Box {
        Icon(
            painter = painterResource(id = R.drawable.ethernet_back),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = backColor.copy(alpha)
        )
        Icon(
            painter = painterResource(id = R.drawable.ethernet_front),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = frontColor.copy(alpha)
        )
    }
}

/**
 * Called with isFullSpeed from EthernetPort: true gives the theme's lightGreen, false gives
 * colorPending.
 */
private fun activeBackColor(active: Boolean): Color {
    return if (active) lightGreen else colorPending
}

/**
 * Front-layer counterpart of activeBackColor, keyed on the same flag, but returning fixed colors
 * instead of theme values.
 */
private fun activeFrontColor(active: Boolean): Color {
    return if (active) Color(0xFF33714D) else Color(0xFFE1A205)
}

/**
 * Shows an inactive port at 0.4 alpha, an active full-speed port at 0.8 and an active, not
 * full-speed port at full opacity.
 */
@Preview
@Composable
private fun EthernetPortPreview() {
    RenvozoThemeWrapper {
        Row(modifier = Modifier.padding(16.dp)) {
            EthernetPort(
                size = 32.dp,
                active = false,
                isFullSpeed = false,
                alpha = 0.4f
            )
            EthernetPort(
                size = 32.dp,
                active = true,
                isFullSpeed = true,
                alpha = 0.8f
            )
            EthernetPort(size = 32.dp, active = true, isFullSpeed = false)
        }
    }
}
