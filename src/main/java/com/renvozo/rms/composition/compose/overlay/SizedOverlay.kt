/*
 * Sizes a box to the given pixel size, converted to dp for the current screen density, and places
 * an OverlayView at its top-start corner. When showIndicator is true, the box also gets the
 * loadingIndicator modifier in the theme's primary color over the default overlay background.
 */
package com.renvozo.rms.composition.compose.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

import com.renvozo.rms.compose.components.extensions.modifier.loadingIndicator
import com.renvozo.rms.compose.components.views.DefaultOverlayBackgroundColor
import com.renvozo.rms.compose.components.views.OverlayView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun SizedOverlay(
    size: IntSize,
    showIndicator: Boolean = true,
) {
    val density = LocalDensity.current

    // Pixel size converted to dp with the current density
    val sizeModifier = Modifier.size(
        with(density) {
            // With a density of 2.0, a 50 by 50 pixel size becomes a 25 by 25 dp box.
            DpSize(
                width = size.width.toDp(),
                height = size.height.toDp()
            )
        }
    )

    // An empty Modifier is the fallback, so then() leaves only the size applied when the indicator
    // is off.
    val backgroundLoadingIndicatorColor = if (showIndicator)
        Modifier
            .loadingIndicator(
                backgroundColor = DefaultOverlayBackgroundColor(),
                color = MaterialTheme.colorScheme.primary
            )
    else
        Modifier

    Box(
        modifier = sizeModifier.then(backgroundLoadingIndicatorColor),
        contentAlignment = Alignment.TopStart
    ) {
        OverlayView()
    }
}

@PreviewLightDark
@Composable
private fun SizedOverlayPreview() {
    RenvozoThemeWrapper {
        // Previews a 50 by 50 pixel overlay with the indicator shown by default.
        SizedOverlay(size = IntSize(50, 50))
    }
}
