/*
 * Draws a vertical darkening gradient under a composable's content, for use as the block passed to
 * drawWithCache.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

internal object ContentGradient : (CacheDrawScope) -> DrawResult {

    override fun invoke(drawWithCache: CacheDrawScope): DrawResult {
        // Built in the cache phase, so the same brush is reused on every redraw until the cache is
        // invalidated.
        val gradient = Brush.verticalGradient(
            colors = listOf(
                Color.Black.copy(alpha = 0.8f),
                Color.Transparent,
            ),
        )
        return drawWithCache.onDrawWithContent {
            // Drawn before drawContent, so Multiply darkens only what lies beneath while the
            // content itself is drawn unshaded on top.
            drawRect(
                brush = gradient,
                blendMode = BlendMode.Multiply,
            )
            drawContent()
        }
    }
}
