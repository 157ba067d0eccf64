/*
 * Wraps a Material 3 icon button at a fixed 48dp size with 4dp padding, and the caller supplies
 * the icon content.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    onClick: () -> Unit,
    enabled: Boolean = true,
    icon: @Composable () -> Unit
) {
    // In dark theme the icon is tinted with the theme's primary color, and in light theme the
    // library's default colors apply.
    val colors = if (isSystemInDarkTheme()) {
        IconButtonDefaults.iconButtonColors(
            contentColor = MaterialTheme.colorScheme.primary
        )
    } else {
        IconButtonDefaults.iconButtonColors()
    }
    IconButton(
        onClick = { onClick() },
        modifier = Modifier
            .size(48.dp)
            .padding(4.dp),
        enabled = enabled,
        colors = colors
    ) {
        icon()
    }
}
