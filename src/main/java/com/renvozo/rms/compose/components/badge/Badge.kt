/*
 * Draws a short one-line label as a Material 3 card. The filled flag picks the style: filled fills
 * the card with the color and uses white text, while outlined keeps a transparent background with
 * a thin border and text in the same color.
 */
package com.renvozo.rms.compose.components.badge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun Badge(title: String, color: Color, filled: Boolean = false) {
    // Uses the theme's small shape with its corners set to 3dp. The border is only set when the
    // badge is not filled, so a filled badge has no outline.
    Card(
        shape = MaterialTheme.shapes.small.copy(CornerSize(3.dp)),
        colors = CardDefaults.cardColors(
            containerColor = if (filled) color else Color.Transparent
        ),
        border = if (!filled) BorderStroke(
            0.5.dp, color
        ) else null
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(2.dp),
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(
                color = if (filled) Color.White else color,
                fontSize = 10.sp,
                fontWeight = FontWeight(600)
            )
        )
    }
}
