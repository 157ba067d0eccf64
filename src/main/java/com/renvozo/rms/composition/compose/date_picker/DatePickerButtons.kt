package com.renvozo.rms.composition.compose.date_picker

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import com.renvozo.rms.compose.components.buttons.TLTButton

/** The dialogs' filled (primary) button. */
@Composable
internal fun TLTFilledButton(
    onClick: () -> Unit,
    title: String,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    TLTButton(modifier = modifier, text = title, isEnabled = isEnabled, fillWidth = false, onClick = onClick)
}

/** The dialogs' text-only button; [onContentWidthChanged] receives its width in pixels. */
@Composable
internal fun TLTTransparentButton(
    onClick: () -> Unit,
    title: String,
    color: Color,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    onContentWidthChanged: ((Int) -> Unit)?,
) {
    TextButton(
        onClick = onClick,
        enabled = isEnabled,
        modifier = modifier.onSizeChanged { onContentWidthChanged?.invoke(it.width) },
    ) {
        Text(text = title, color = color)
    }
}

/** Colours of the date and time dialogs, read from the current MaterialTheme. */
internal object TLTTheme {
    val colors = Colors

    object Colors {
        val primaryColorTint: Color
            @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme.primary
    }
}
