/*
 * Draws a determinate horizontal progress bar that spans the available width, with rounded ends
 * clipped to the theme's large shape. The preview shows one bar with the defaults and one with a
 * custom height and color.
 */
package com.renvozo.rms.composition.compose.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.compose.theme.orangeUI
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * The defaults are read from the theme when the bar composes: fill uses the primary color, the
 * track uses dividerColor(), and the height is 14dp.
 */
@Composable
fun TLTLinearProgressIndicator(
    value: Float,
    color: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = dividerColor(),
    height: Dp = 14.dp,
) {
    // Progress is passed as a lambda returning value unchanged, so 0.7f fills seven tenths of the
    // width. The height is set before the clip, so the large shape rounds the already sized bar.
    LinearProgressIndicator(
        progress = {
            value
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .clip(MaterialTheme.shapes.large),
        color = color,
        trackColor = trackColor,
    )
}

@Preview(showSystemUi = true)
@Composable
private fun TLTLinearProgressIndicatorPreview() {
    RenvozoThemeWrapper {
        Column {
            // This bar uses every default, to be compared with the customised one below.
            TLTLinearProgressIndicator(
                value = 0.7f,
            )

            TLTLinearProgressIndicator(
                value = 0.3f,
                height = 22.dp,
                color = orangeUI,
            )
        }
    }
}
