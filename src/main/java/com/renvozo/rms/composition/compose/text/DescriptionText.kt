/*
 * Renders a single Text in the theme's small body style, colored with the onBackground color at
 * 60% alpha so it reads as secondary content, plus a preview.
 */
package com.renvozo.rms.composition.compose.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun DescriptionText(
    value: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = value,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onBackground.copy(0.6f),
        style = MaterialTheme.typography.bodySmall,
    )
}

@LightDarkPreview
@Composable
private fun DescriptionTextPreview() = RenvozoThemeWrapper {
    DescriptionText(
        value = "Description text",
    )
}
