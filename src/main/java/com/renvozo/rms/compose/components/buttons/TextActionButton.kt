/*
 * Places a text button in a box with 12 dp of end padding, passing through its text, click handler
 * and color, which defaults to the theme's primary.
 */
package com.renvozo.rms.compose.components.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TextActionButton(
    text: String,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit
) {
    // Only the end side is padded; content aligns top-start.
    Box(modifier = Modifier.padding(end = 12.dp), contentAlignment = Alignment.TopStart) {
        TLTTextButtonRegular(text = text, contentColor = contentColor, onClick = onClick)
    }
}
