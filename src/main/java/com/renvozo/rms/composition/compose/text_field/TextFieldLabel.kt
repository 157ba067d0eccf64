/*
 * Renders a one-line field label followed, when the field is required, by an asterisk in the
 * theme's error color. Both texts share the given style, but the label takes its color from the
 * surrounding content color.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun TextFieldLabel(
    modifier: Modifier = Modifier,
    label: String,
    isFieldRequired: Boolean,
    style: TextStyle = MaterialTheme.typography.labelSmall
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight with fill = false lets a long label shrink and ellipsize so the asterisk after it
        // stays visible, while short labels keep their natural width.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            text = label,
            style = style.copy(color = LocalContentColor.current)
        )
        if (isFieldRequired) {
            Text(
                text = "*",
                style = style.copy(color = MaterialTheme.colorScheme.error)
            )
        }
    }
}

@Composable
private fun TextFieldLabelPreview() {
    // Sample with the required flag set, so the asterisk is shown.
    RenvozoThemeWrapper {
        TextFieldLabel(
            label = "Label",
            isFieldRequired = true
        )
    }
}
