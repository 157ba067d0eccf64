package com.renvozo.rms.composition.compose.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** One line of text in [style], drawn at [size] and in [color]. */
@Composable
fun RMSText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    size: TextUnit = TextUnit.Unspecified,
    style: TextStyle,
) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        fontSize = size,
        style = style,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
