package com.renvozo.rms.compose.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.renvozo.rms.compose.theme.primaryTitleTextStyle
import com.renvozo.rms.compose.theme.titleTextStyle
import com.renvozo.rms.compose.util.UiText

/** The title text of a modal, in one of the modal text [TLTModalText.Style]s. */
@Composable
fun TLTModalText(
    text: UiText,
    style: TLTModalText.Style,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = text.asString(),
        style = style.textStyle,
        color = MaterialTheme.colorScheme.onBackground,
        textAlign = TextAlign.Center,
    )
}

object TLTModalText {
    enum class Style(val textStyle: TextStyle) {
        LargeTitle(primaryTitleTextStyle),
        Title(titleTextStyle),
    }
}
