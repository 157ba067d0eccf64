package com.renvozo.rms.composition.navigation.factory.screen.select_location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.renvozo.rms.composition.compose.maps.TLTLocationMarker
import com.renvozo.rms.composition.compose.maps.TLT_LOCATION_MARKER_SIZE

@Composable
private fun LocationIcon(selected: Boolean) {
    // This Box wraps its largest child, so selecting grows the icon's footprint to the halo's
    // size.
    Box {
        if (selected) {
            // Drawn before the marker so it stays behind it. The halo is twice the marker size, so
            // a size of 24 gives a 48 dp circle in primary at 20% alpha.
            Box(
                modifier = Modifier
                    .size((TLT_LOCATION_MARKER_SIZE * 2).dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.2f))
                    .align(Alignment.Center)
            )
        }
        // Centered like the halo so both share one center point.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
        ) {
            TLTLocationMarker(
                markerBackground = if (selected) MaterialTheme.colorScheme.primary else Color(
                    0xFF1D1E20
                ),
                markerBackgroundBorder = Color.White
            )
        }
    }
}
