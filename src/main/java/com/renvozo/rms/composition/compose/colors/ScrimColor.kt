/*
 * Returns black at 0.5 alpha when the system is in dark theme, otherwise at 0.32 alpha.
 */
package com.renvozo.rms.composition.compose.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ScrimColor(): Color {
  val isDarkTheme = isSystemInDarkTheme()

  return Color.Black.copy(alpha = if (isDarkTheme) 0.5f else 0.32f)
}
