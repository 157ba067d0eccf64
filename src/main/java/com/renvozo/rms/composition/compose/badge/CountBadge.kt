/*
 * Draws an integer as a small rounded pill with white text. The default background follows the
 * system light or dark theme. A preview stacks sample counts of growing length.
 */
package com.renvozo.rms.composition.compose.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.theme.black700
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun CountBadge(
    count: Int,
    backgroundColor: Color = if (isSystemInDarkTheme()) textFieldDarkModeColor else black700,
) {
    // Clip comes before background so the fill takes the rounded shape, and padding comes after
    // background so the padded area is filled too.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The box has no fixed width, so it grows with the number of digits; one line with an
        // ellipsis stops it wrapping if space runs short.
        Text(
            text = count.toString(),
            style = MaterialTheme.typography.labelMedium.copy(color = Color.White),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@PreviewLightDark
@Composable
private fun CountBadgePreview() {
    RenvozoThemeWrapper {
        // Counts from one to three digits show how the pill widens.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            CountBadge(count = 3)

            CountBadge(count = 18)

            CountBadge(count = 145)

            CountBadge(count = 987)
        }
    }
}
