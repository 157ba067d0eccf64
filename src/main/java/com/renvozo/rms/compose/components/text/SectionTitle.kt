/*
 * Renders a small heading as Material 3 Text in the theme's labelLarge style shrunk to 12sp,
 * tinted with the theme's outline colour unless the caller passes another colour.
 */
package com.renvozo.rms.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = MaterialTheme.colorScheme.outline,
    textAlign: TextAlign = TextAlign.Start
) {
    // With the default maxLines of Int.MAX_VALUE, the text wraps onto as many lines as it needs,
    // so Clip only matters when a caller sets a smaller limit.
    Text(
        modifier = modifier,
        text = text,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = MaterialTheme.typography.labelLarge.copy(fontSize = 12.sp),
    )
}
