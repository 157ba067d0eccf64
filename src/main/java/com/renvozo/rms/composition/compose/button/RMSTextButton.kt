/*
 * Provides a text button as two Compose overloads: the string overload wraps its text in a Text
 * and delegates to the slot overload, which places content in a start-aligned, vertically centered
 * Row. Clicks go through clickableWithoutIndication with the enabled flag. The slot overload also
 * sets the label typography and content color for everything inside it.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication

/**
 * By default the label stays on one line and is clipped, so long text is cut off rather than
 * wrapped.
 */
@Composable
fun RMSTextButton(
    modifier: Modifier = Modifier,
    text: String,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Clip,
    enabled: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    RMSTextButton(
        modifier = modifier,
        enabled = enabled,
        contentColor = contentColor,
        onClick = onClick
    ) {
        // No style or color is passed here, so Text uses the text style the slot overload
        // provides.
        Text(
            text = text,
            overflow = overflow,
            maxLines = maxLines,
        )
    }
}

@Composable
fun RMSTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // remember keyed on onClick keeps the same lambda instance across recompositions until a
    // different onClick is passed.
    Row(
        modifier = modifier.clickableWithoutIndication(
            enabled,
            remember(onClick) { { onClick() } }
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Disabled buttons keep their color but are drawn at reduced opacity
        CompositionLocalProvider(
            LocalTextStyle provides MaterialTheme.typography.labelLarge.copy(
                color = contentColor.copy(alpha = if (enabled) 1f else 0.4f)
            ),
            LocalContentColor provides contentColor.copy(alpha = if (enabled) 1f else 0.4f),
        ) {
            // Content uses labelLarge and the provided color unless it sets its own style or
            // color.
            content()
        }
    }
}
