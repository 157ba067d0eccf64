package com.renvozo.rms.compose.components.elements

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One-pixel-high line in the theme's divider colour, spanning the width it is given.
 */
@Composable
fun TLTDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = dividerColor(),
) {
    HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
}

@Composable
fun dividerColor(): Color {
    return MaterialTheme.colorScheme.onBackground.copy(alpha = if (isSystemInDarkTheme()) 0.15f else 0.1f)
}
