package com.renvozo.rms.compose.components.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.R
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.buttons.TLTButtonType
import com.renvozo.rms.compose.theme.titleTextStyle

/** One button of an [EmptyView]: its [text] and what a tap does. */
class EmptyViewButton(
    val text: String,
    val onClick: () -> Unit,
)

/**
 * An empty list: an optional image (when [showImage]), [title], [message] and a button for each of
 * [buttons], the first one primary.
 */
@Composable
fun EmptyView(
    title: String? = null,
    message: String? = null,
    showImage: Boolean = false,
    buttons: List<EmptyViewButton> = emptyList(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (showImage) {
            Icon(
                painter = painterResource(R.drawable.info_circle),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f),
                modifier = Modifier.size(48.dp),
            )
        }
        if (title != null) {
            Text(
                text = title,
                style = titleTextStyle,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
        }
        if (message != null) {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
            )
        }
        buttons.forEachIndexed { index, button ->
            TLTButton(
                modifier = Modifier.padding(top = if (index == 0) 8.dp else 0.dp),
                text = button.text,
                type = if (index == 0) TLTButtonType.DEFAULT else TLTButtonType.NEUTRAL,
                onClick = button.onClick,
            )
        }
    }
}
