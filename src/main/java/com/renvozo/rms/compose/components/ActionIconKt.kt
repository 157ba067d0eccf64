/*
 * Draws an icon whose tint defaults to the theme's primary color in dark mode and to the
 * surrounding content color otherwise. Callers can pass any color to override this. The default is
 * worked out on each call, so it follows the current system theme.
 */
package com.renvozo.rms.compose.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun ActionIcon(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    contentDescription: String? = null,
    color: Color = when (isSystemInDarkTheme()) {
        true -> MaterialTheme.colorScheme.primary
        false -> LocalContentColor.current
    }
) {
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = color
    )
}
