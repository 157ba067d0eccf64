/*
 * Row-scoped composables that show an optional prefix and value as one-line, end-aligned subtitles
 * in the row's leftover width, hidden with an animation while loading; both public overloads
 * delegate to one private implementation.
 */
package com.renvozo.rms.composition.compose.text

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RowScope.TrailingText(
    value: String?,
    isLoading: Boolean = false,
    fill: Boolean = true
) {
    // No prefix is passed, so only the value is shown; a null value leaves the animated slot
    // empty.
    _Text(value = value, isLoading = isLoading, fill = fill)
}

@Composable
fun RowScope.TrailingText(
    prefix: String?,
    value: String?,
    isLoading: Boolean = false,
    fill: Boolean = true
) {
    _Text(prefix = prefix, value = value, isLoading = isLoading, fill = fill)
}

@Composable
private fun RowScope._Text(prefix: String? = null, value: String?, isLoading: Boolean, fill: Boolean = true) {
    // Single-line, end-aligned subtitle used for both the prefix and the value
    @Composable
    fun text(text: String, color: Color? = null) {
        Subtitle(
            text = text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.End,
            color = color
        )
    }

    // The weight claims the row's remaining space, and with fill false the slot may be narrower
    // than its share; the content animates out whenever isLoading is true.
    AnimatedVisibility(
        visible = isLoading.not(),
        modifier = Modifier.weight(1f, fill = fill)
    ) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The prefix gets the ambient content color explicitly; the value passes no color,
            // leaving the choice to Subtitle.
            prefix?.let { text(text = it, color = LocalContentColor.current) }
            value?.let { text(text = it) }
        }
    }
}

@Preview
@Composable
private fun DescriptionTextPreview() {
    // The wrapper receives empty content, so this preview renders no trailing text.
    RenvozoThemeWrapper { }
}
