/*
 * Full-screen Compose overlays that dim the screen with a half-transparent theme background and
 * take touches meant for the content beneath. OverlayView is the shared base, and the indicator
 * and text variants pass their centred content into it. All three take their default colour from
 * DefaultOverlayBackgroundColor, which reads the current MaterialTheme.
 */
package com.renvozo.rms.compose.components.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle

@Composable
fun OverlayView(
    modifier: Modifier = Modifier,
    backgroundColor: Color = DefaultOverlayBackgroundColor(),
    content: @Composable () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            // Swallows clicks so the content beneath the overlay can't be interacted with
            .clickableWithoutIndication(false) {},
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun LoadingViewWithOverlay(
    modifier: Modifier = Modifier,
    backgroundColor: Color = DefaultOverlayBackgroundColor(),
    showIndicator: Boolean = true,
    indicatorSize: Dp? = null,
) {
    OverlayView(
        modifier = modifier,
        backgroundColor = backgroundColor
    ) {
        // When showIndicator is false the overlay still dims and blocks input but draws nothing.
        if (showIndicator) {
            // A null indicatorSize is passed through unchanged.
            TLTCircularProgressIndicator(
                size = indicatorSize
            )
        }
    }
}

@Composable
fun LoadingText(
    modifier: Modifier = Modifier,
    backgroundColor: Color = DefaultOverlayBackgroundColor(),
    text: String
) {
    OverlayView(
        modifier = modifier,
        backgroundColor = backgroundColor,
    ) {
        Subtitle(
            text = text,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun DefaultOverlayBackgroundColor(): Color {
    // Only the opacity changes, so the theme background keeps its colour at 0.5 alpha and the
    // content below shows through at half strength.
    return MaterialTheme.colorScheme.background.copy(
        alpha = 0.5f
    )
}
