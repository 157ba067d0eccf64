package com.renvozo.rms.compose.components.utils

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoRipple(content: @Composable () -> Unit) {
    // Pressed or focused elements inside content show no ripple: a null configuration turns it off.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        content()
    }
}
