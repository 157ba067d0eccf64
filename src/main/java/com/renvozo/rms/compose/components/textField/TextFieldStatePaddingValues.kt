/*
 * Holds per-side spacing defaults: 8dp at start and end, 4dp at top, and none at bottom.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TextFieldStatePaddingValues(
    val start: Dp = 8.dp,
    val top: Dp = 4.dp,
    val end: Dp = 8.dp,
    val bottom: Dp = 0.dp
)
