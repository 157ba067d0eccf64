/*
 * Returns the current theme background color, partly transparent: 0.6 alpha when the system is in
 * dark theme, 0.7 otherwise.
 */
package com.renvozo.rms.composition.compose.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun OverlayColor(): Color {
  val isDarkTheme = isSystemInDarkTheme()

  return MaterialTheme.colorScheme.background.copy(alpha = if (isDarkTheme) 0.6f else 0.7f)
}
