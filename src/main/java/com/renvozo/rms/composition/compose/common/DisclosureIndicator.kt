/*
 * Draws the right-arrow drawable as a square icon, 18dp by default, tinted from the theme's
 * onBackground color. Its content description defaults to null, so accessibility services treat it
 * as decorative.
 */
package com.renvozo.rms.composition.compose.common

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R

/**
 * The default tint reads enabled, which is declared before it: 0.6 alpha when enabled and 0.3 when
 * not. Enabled has no other effect, so it changes nothing when a tint is passed.
 */
@Composable
fun DisclosureIndicator(
  modifier: Modifier = Modifier,
  size: Dp = 18.dp,
  enabled: Boolean = true,
  tint: Color =
    MaterialTheme.colorScheme.onBackground.copy(alpha = if (enabled) 0.6f else 0.3f),
  contentDescription: String? = null,
) {
  Icon(
    modifier = modifier.size(size),
    painter = painterResource(id = R.drawable.arrow_right),
    contentDescription = contentDescription,
    tint = tint,
  )
}
