package com.renvozo.rms.compose.components.utils

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun NoRipple(content: @Composable () -> Unit) {
    // Pressed or focused elements inside content show no ripple, because every alpha is zero.
    CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
        content()
    }
}
