/*
 * Renders a subtitle that collapses to a fixed number of lines and can be tapped to expand or
 * collapse. Each text layout is written into state, and an effect reads it: when the collapsed
 * text overflows, the effect shortens the text and turns on a " Show more" suffix. That change
 * triggers a fresh layout. The expanded flag, the shortened text and the suffix flag are all keyed
 * on value, so a new value starts collapsed with the full text.
 */
package com.renvozo.rms.compose.components.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle

@Composable
fun ExpandableSubtitle(
    value: String,
    modifier: Modifier = Modifier,
    minimizedMaxLines: Int = 3,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onBackground.copy(alpha = .6f),
) {
    val expanded = rememberSaveable(value) { mutableStateOf(false) }

    val textLayoutResultState = remember {
        mutableStateOf<TextLayoutResult?>(null)
    }
    val textLayoutResult = textLayoutResultState.value
    // True only when the maxLines limit cut off text in the latest layout.
    val isClippedState = textLayoutResult?.hasVisualOverflow ?: false
    // Starts as the full value and is replaced by a truncated copy once overflow is detected.
    val composedText = rememberSaveable(value) { mutableStateOf(value) }
    val showMoreVisible = rememberSaveable(value) { mutableStateOf(false) }

    val annotatedText = buildAnnotatedString {
        val showMoreStyle = MaterialTheme.typography.labelMedium.toSpanStyle().copy(
            color = MaterialTheme.colorScheme.primary
        )
        // Expanded mode ignores the truncated copy and appends the whole value, so nothing is lost
        // when the text is expanded.
        if (expanded.value) {
            append(value)
            withStyle(style = showMoreStyle) {
                pushStringAnnotation(tag = "showLess", annotation = "showLess")
                append(" Show less")
                pop()
            }
        } else {
            append(composedText.value)
            withStyle(style = showMoreStyle) {
                if (showMoreVisible.value) {
                    pushStringAnnotation(tag = "showMore", annotation = "showMore")
                    append(" Show more")
                    pop()
                }
            }
        }
    }

    // Shortens the collapsed text so that " Show more" fits into the last visible line
    LaunchedEffect(textLayoutResultState.value) {
        textLayoutResultState.value?.let { layoutResult ->
            if (!expanded.value && isClippedState) {
                showMoreVisible.value = true
                val lineEndIndex = layoutResult.getLineEnd(minimizedMaxLines - 1)
                val visibleText = value.substring(0, lineEndIndex)
                val textWithoutShowMore = visibleText.dropLast(" Show more".length)
                // Trailing spaces and dots are removed so the suffix does not follow a dangling
                // space or period.
                composedText.value = textWithoutShowMore.dropLastWhile { it == ' ' || it == '.' }
            }
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ClickableText(
            text = annotatedText,
            style = SubtitleTextStyle().copy(color = color, textAlign = textAlign),
            maxLines = if (expanded.value) Int.MAX_VALUE else minimizedMaxLines,
            onTextLayout = { textLayoutResultState.value = it },
            onClick = { expanded.value = !expanded.value },
        )
    }
}
