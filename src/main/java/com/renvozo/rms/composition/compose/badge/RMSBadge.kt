/*
 * Wraps the shared Badge component with the theme's primary colour and the filled style, so
 * callers supply only the title. A preview lists sample status labels.
 */
package com.renvozo.rms.composition.compose.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.badge.Badge
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RMSBadge(title: String) {
    Badge(
        title = title,
        color = MaterialTheme.colorScheme.primary,
        filled = true
    )
}

/**
 * Fixes the preview width at 240 dp, so badge layout can be checked at a narrow, known width.
 */
@Preview(widthDp = 240)
@Composable
private fun RMSBadgePreview() {
    RenvozoThemeWrapper {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            RMSBadge(title = "Connected OK")

            RMSBadge(title = "Disconnected")

            RMSBadge(title = "Paired")

            RMSBadge(title = "Not paired")

            RMSBadge(title = "FW Available")
        }
    }
}
