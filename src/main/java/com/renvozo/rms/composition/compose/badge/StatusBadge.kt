/*
 * Draws a status label as a pill: a box filled with badgeColor, with rounded corners, around one
 * line of text in textColor. A private preview shows it inside the app theme.
 */
package com.renvozo.rms.composition.compose.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun StatusBadge(
    status: String,
    badgeColor: Color,
    textColor: Color = Color.White
) {
    // Modifier order matters here. clip comes before background so the fill follows the 16dp
    // rounded shape. padding comes after background so the color also covers the padded area
    // around the text.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(badgeColor)
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        // Because softWrap is false and maxLines is 1, a long status stays on one line and ends in
        // an ellipsis instead of making the badge taller.
        Text(
            text = status,
            style = cardSubtitleTextStyle().copy(color = textColor),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun StatusBadgePreview() {
    RenvozoThemeWrapper {
        StatusBadge(status = "Online", badgeColor = Color.Green, textColor = Color.White)
    }
}
