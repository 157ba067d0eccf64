/*
 * Draws a chip with a dimmed "scope:" prefix, then a white value, then a close icon, on the
 * primary color. Unlike TLTFilteredChip, onRemove is required, so the icon is always shown.
 */
package com.renvozo.rms.compose.components.chip

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun TLTScopedFilteredChip(
    scope: String,
    text: String,
    onRemove: () -> Unit
) {
    TLTChip(containerColor = MaterialTheme.colorScheme.primary, onRemove = onRemove) {
        // The prefix differs from the value by normal weight and lower alpha: onBackground at 0.9
        // alpha in dark theme, white at 0.8 otherwise.
        Text(
            text = "$scope:",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TLTChipTextStyle().copy(
                color = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.onBackground.copy(alpha = 0.9f) else Color.White.copy(alpha = 0.8f),
                fontWeight = FontWeight.Normal
            ),
        )
        Spacer(Modifier.width(3.dp))
        // Neither text has a weight, so unlike fillText in TLTFilteredChip, their widths are not
        // limited to the room left by the icon.
        Text(
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TLTChipTextStyle().copy(color = Color.White)
        )
        Spacer(Modifier.width(6.dp))
        // The icon has no click handler or content description; removal goes through the onRemove
        // given to TLTChip.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(16.dp)
        )
    }
}
