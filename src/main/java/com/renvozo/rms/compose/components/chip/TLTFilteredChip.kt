/*
 * Draws a one-line label chip on the primary color with white text, passing onRemove to TLTChip; a
 * close icon appears only when onRemove is non-null.
 */
package com.renvozo.rms.compose.components.chip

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun TLTFilteredChip(
    text: String, fillText: Boolean = false, onRemove: (() -> Unit)? = null
) {
    TLTChip(containerColor = MaterialTheme.colorScheme.primary, onRemove = onRemove) {
        // With fillText, weight(1f, fill = false) limits the text to the space left beside the
        // icon, so a long label ends in an ellipsis instead of pushing the icon out; otherwise the
        // text keeps its natural width.
        Text(
            modifier = Modifier.then(if (fillText) Modifier.weight(1f, fill = false) else Modifier),
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TLTChipTextStyle().copy(color = Color.White)
        )
        // The icon has no click handler of its own; removal goes through the onRemove given to
        // TLTChip.
        if (onRemove != null) {
            Spacer(Modifier.width(6.dp))
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
