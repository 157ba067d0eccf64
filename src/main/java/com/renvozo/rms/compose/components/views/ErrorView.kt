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

/**
 * A failed load: a warning sign, [title], an optional [message] and a Retry button calling [onRetry].
 */
@Composable
fun ErrorView(
    title: String,
    message: String? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.warning_circle),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
            modifier = Modifier.size(32.dp),
        )
        Text(
            text = title,
            style = titleTextStyle,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        )
        if (message != null) {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
            )
        }
        TLTButton(
            modifier = Modifier.padding(top = 8.dp),
            text = "Retry",
            type = TLTButtonType.NEUTRAL,
            onClick = onRetry,
        )
    }
}
