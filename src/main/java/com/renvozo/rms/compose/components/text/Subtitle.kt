/*
 * Draws secondary text in one shared look: the theme's titleSmall style at 12sp and normal weight,
 * coloured onBackground at 60% opacity unless the caller passes a colour. Both Subtitle overloads
 * copy SubtitleTextStyle and fill in the colour and alignment, so changing SubtitleTextStyle or
 * SubtitleColor restyles every subtitle at once. Both helpers read MaterialTheme, so they can only
 * be called during composition.
 */
package com.renvozo.rms.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun Subtitle(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Unspecified,
    decoration: TextDecoration? = null,
    color: Color? = null
) {
    // Colour, decoration and alignment go into the copied style rather than into Text's own
    // parameters. A null colour falls back to SubtitleColor(), and a null decoration adds none.
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        style = SubtitleTextStyle().copy(
            color = color ?: SubtitleColor(),
            textDecoration = decoration,
            textAlign = textAlign
        )
    )
}

/**
 * Same look for styled text. There is no decoration parameter, and span styles inside the text
 * override the base colour and style for their ranges.
 */
@Composable
fun Subtitle(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign = TextAlign.Unspecified,
    color: Color? = null
) {
    Text(
        text = text,
        modifier = modifier,
        overflow = overflow,
        maxLines = maxLines,
        style = SubtitleTextStyle().copy(
            color = color ?: SubtitleColor(),
            textAlign = textAlign
        )
    )
}

@Composable
fun SubtitleTextStyle(): TextStyle =
    MaterialTheme.typography.titleSmall.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400
    )

/**
 * An alpha of 0.6 keeps the onBackground hue but fades it, so the colour follows light and dark
 * themes.
 */
@Composable
fun SubtitleColor(): Color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
