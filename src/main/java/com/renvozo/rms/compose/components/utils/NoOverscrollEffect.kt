/*
 * Wraps composable content so scrollable children inside it draw no overscroll effect at their
 * edges, because the overscroll configuration is provided as null.
 */
package com.renvozo.rms.compose.components.utils

import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun NoOverscrollEffect(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        content()
    }
}
