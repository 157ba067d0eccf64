/*
 * Draws a map location marker by stacking two drawable icons, both centered in a square Box of the
 * requested size. The back shape is tinted with the pin colour and the front shape with the circle
 * colour. A private preview shows the marker with all defaults inside the app theme.
 */
package com.renvozo.rms.composition.compose.maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

public val TLT_LOCATION_MARKER_SIZE: Dp = 32.dp

@Composable
public fun TLTLocationMarker(
  size: Dp = TLT_LOCATION_MARKER_SIZE,
  pinColor: Color = MaterialTheme.colorScheme.primary,
  circleColor: Color = Color.White,
) {
  Box(Modifier.size(size)) {
    Icon(
      modifier = Modifier.align(Alignment.Center),
      painter = painterResource(R.drawable.location_map_back),
      tint = pinColor,
      contentDescription = null,
    )

    // Composed after the back icon, so this front shape is drawn on top of it.
    Icon(
      modifier = Modifier.align(Alignment.Center),
      painter = painterResource(R.drawable.location_map_front),
      tint = circleColor,
      contentDescription = null,
    )
  }
}

@Composable
private fun TLTLocationMarkerPreview() {
  RenvozoThemeWrapper {
    TLTLocationMarker()
  }
}
