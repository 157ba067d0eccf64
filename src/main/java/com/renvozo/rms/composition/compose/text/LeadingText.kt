/*
 * Draws card text in title or subtitle style, capped to two or one lines with an ellipsis, and
 * pulses its alpha while a loading flag is set. The alpha comes from an infinite transition that
 * runs either way. When not loading, both ends are 1, so the text stays opaque. The caller's color
 * replaces whatever color the chosen style carries.
 */
package com.renvozo.rms.composition.compose.text

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun LeadingText(
    modifier: Modifier = Modifier,
    value: String,
    isTitle: Boolean = false,
    loading: Boolean = false,
    color: Color = LocalContentColor.current,
) {
    // Pulses the text alpha while loading; stays fully opaque otherwise.
    val infiniteTransition = rememberInfiniteTransition("transition_leading_text")
    // With loading true, each 1000 ms tween goes from 0.2 to 1, and Reverse plays it back, so one
    // full fade-out-and-in cycle takes 2000 ms.
    val alpha by infiniteTransition.animateFloat(
        initialValue = if (loading) 0.2f else 1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "animation_text_alpha"
    )
    // Titles may wrap to a second line; subtitles get one line, and any text beyond the limit is
    // cut with an ellipsis.
    val maxLines = if (isTitle) 2 else 1
    val style = if (isTitle) cardTitleTextStyle() else cardSubtitleTextStyle()
    Text(
        modifier = modifier.alpha(alpha),
        text = value,
        style = style.copy(color = color),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@LightDarkPreview
@Composable
private fun LeadingTextPreview() = RenvozoThemeWrapper {
    LeadingText(
        value = "Text",
        isTitle = true,
        loading = false
    )
}
