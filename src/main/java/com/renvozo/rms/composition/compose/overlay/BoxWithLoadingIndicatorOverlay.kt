/*
 * Wraps any content in a box that, while the loading predicate returns true, gets a loading
 * indicator through a modifier and has an empty click-consuming box stacked on top. The outer box
 * writes its own pixel size into remembered state on each layout pass. That size is converted to
 * dp and used to size the covering box, so the cover follows the content's measured bounds.
 */
package com.renvozo.rms.composition.compose.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

import com.renvozo.rms.compose.components.extensions.modifier.loadingIndicator
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.composition.compose.colors.OverlayColor
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun BoxWithLoadingIndicatorOverlay(
    loading: () -> Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // Starts at 0×0, so the cover has no area until the first layout pass stores the measured
    // size; each new value recomposes the cover with the new bounds.
    var size by remember { mutableStateOf(IntSize(0, 0)) }
    Box(
        modifier = Modifier
            .onGloballyPositioned {
                size = it.size
            }
            .loadingIndicator(
                color = MaterialTheme.colorScheme.primary,
                backgroundColor = OverlayColor(),
                isLoading = loading(),
                clickable = loading()
            )
    ) {
        content()
        // Covers the measured content area to swallow clicks while loading
        if (loading()) {
            Box(Modifier
                .size(with(density) { size.toSize().toDpSize() })
                .clickableWithoutIndication(false) {})
        }
    }
}


@Preview("Loading view", showBackground = true)
@Composable
private fun BoxWithLoadingIndicatorOverlayPreview() {
    RenvozoThemeWrapper {
        BoxWithLoadingIndicatorOverlay(
            loading = { true }
        ) {
            Text(text = "Description")
        }
    }
}
