/*
 * Draws a filled circle, ten dp across by default. The Boolean overload picks lightGreen when
 * online and lightRed when not, then hands off to the color overload.
 */
package com.renvozo.rms.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed

@Composable
fun StatusCircle(
    online: Boolean,
    size: Dp = 10.dp
) {
    StatusCircle(if (online) lightGreen else lightRed, size)
}

@Composable
fun StatusCircle(
    color: Color,
    size: Dp = 10.dp
) {
    // Clipping comes before background so that the fill stays inside the circle. The other way
    // round, the whole square would be painted.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(color = color)
    )
}
