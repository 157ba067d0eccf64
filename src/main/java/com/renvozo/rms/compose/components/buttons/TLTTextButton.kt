/*
 * Renders a text label as a tappable row without press indication, in two variants that both
 * delegate to the private DefaultTextButton. That helper passes the text style and a content color
 * down through composition locals, so the inner Text takes them without explicit arguments. The
 * Oswald variant fixes the font and allows unlimited lines. The Regular variant defaults to one
 * line and lets callers override color and style.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.oswald

@Composable
fun TLTTextButtonOswald(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    DefaultTextButton(
        modifier = modifier,
        onClick = onClick,
        style = TextButtonStyle().copy(fontFamily = oswald),
        enabled = enabled
    ) {
        Text(
            text = text,
            maxLines = maxLines,
            overflow = overflow
        )
    }
}

@Composable
fun TLTTextButtonRegular(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    style: TextStyle = TextButtonStyle(),
    enabled: Boolean = true,
    onClick: () -> Unit,
    ) {
    DefaultTextButton(
        modifier = modifier,
        onClick = onClick,
        contentColor = contentColor,
        style = style,
        enabled = enabled
    ) {
        Text(
            text = text,
            maxLines = maxLines,
            overflow = overflow
        )
    }
}

@Composable
private fun DefaultTextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    style: TextStyle,
    enabled: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier.clickableWithoutIndication(enabled) { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompositionLocalProvider(
            LocalTextStyle provides style.copy(color = contentColor.copy(alpha = if (enabled) 1f else 0.4f)),
            LocalContentColor provides contentColor.copy(alpha = if (enabled) 1f else 0.4f)
        ) {
            content()
        }
    }
}

@Composable
private fun TextButtonStyle() = MaterialTheme.typography.labelLarge.copy(
    color = MaterialTheme.colorScheme.primary
)
