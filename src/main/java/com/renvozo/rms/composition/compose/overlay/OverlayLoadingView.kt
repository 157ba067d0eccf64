/*
 * Exposes a loading view that passes the shared overlay color to LoadingViewWithOverlay, so
 * callers choose only the modifier, whether the indicator shows and its optional size; the preview
 * renders the defaults inside the app theme.
 */
package com.renvozo.rms.composition.compose.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import com.renvozo.rms.compose.components.views.LoadingViewWithOverlay
import com.renvozo.rms.composition.compose.colors.OverlayColor
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun OverlayLoadingView(
    modifier: Modifier = Modifier,
    showIndicator: Boolean = true,
    indicatorSize: Dp? = null
) {
    LoadingViewWithOverlay(modifier, OverlayColor(), showIndicator, indicatorSize)
}

@Preview
@Composable
private fun OverlayLoadingViewPreview() {
    RenvozoThemeWrapper {
        OverlayLoadingView()
    }
}
