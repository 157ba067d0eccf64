/*
 * Draws a Material 3 Switch at a fixed size, scaled down, with a plain 24dp circular thumb and a
 * color set that depends on the system dark-theme setting. TLTSwitch passes the caller's state and
 * callback straight through, and getSwitchColors is read on each composition.
 */
package com.renvozo.rms.compose.components.switch_

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A null onCheckedChange leaves the Switch showing its state without reacting to touch, so the
 * caller must update checked for it to change.
 */
@Composable
fun TLTSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    // Scaling shrinks only the drawing. Layout still takes 42x26dp, while the switch appears about
    // 33.6x20.8dp at 0.8.
    val sizeModifier = Modifier
        .height(26.dp)
        .width(42.dp)
        .scale(0.8f)
    // The caller's modifier comes before the fixed size, so its own constraints apply outside it.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier.then(sizeModifier),
        thumbContent = {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
            )
        },
        enabled = enabled,
        colors = getSwitchColors()
    )
}

@Composable
private fun getSwitchColors(): SwitchColors {
    // This reads the system setting, not the app's MaterialTheme, so an app that forces light or
    // dark still gets the system-based alphas.
    val isDark = isSystemInDarkTheme()
    // For example, a disabled checked track is primary at 0.5 alpha in dark mode and 0.2 in light.
    return SwitchDefaults.colors(
        // COLORS WHEN SWITCH IS ENABLED

        // Thumb - white is good
        checkedThumbColor = Color.White,
        // Track
        checkedTrackColor = MaterialTheme.colorScheme.primary,

        // COLORS WHEN SWITCH IS DISABLED
        // Thumb
        disabledCheckedThumbColor = Color.White.copy(alpha = 0.6f),
        // Track
        disabledCheckedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = if (isDark) 0.5f else 0.2f),

        // COLORS WHEN SWITCH IS UNCHECKED
        // Thumb
        uncheckedThumbColor = Color.White,
        // Track
        uncheckedTrackColor = MaterialTheme.colorScheme.onPrimary,

        // COLORS FOR UNCHECKED SWITCH WHEN DISABLED
        disabledUncheckedThumbColor = Color.White.copy(alpha = if (isDark) 0.2f else 0.7f),
        disabledUncheckedTrackColor = MaterialTheme.colorScheme.onPrimary.copy(alpha = if (isDark) 0.2f else 0.4f),
        uncheckedIconColor = MaterialTheme.colorScheme.onPrimary,
        uncheckedBorderColor = Color.Transparent,
        checkedIconColor = MaterialTheme.colorScheme.primary,
        checkedBorderColor = Color.Transparent,
        disabledCheckedBorderColor = Color.Transparent,
        disabledUncheckedBorderColor = Color.Transparent,

        )
}
