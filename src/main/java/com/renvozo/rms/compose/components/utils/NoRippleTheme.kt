/*
 * Supplies a ripple theme for the deprecated RippleTheme API, which is why the file-wide
 * suppression is needed.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.renvozo.rms.compose.components.utils

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object NoRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = Color.Unspecified

    /**
     * Every interaction state has zero alpha, so any ripple drawn with this theme is fully
     * transparent, whatever its colour.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(
        draggedAlpha = 0.0f,
        focusedAlpha = 0.0f,
        hoveredAlpha = 0.0f,
        pressedAlpha = 0.0f
    )
}
