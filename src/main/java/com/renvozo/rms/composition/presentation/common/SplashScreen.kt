package com.renvozo.rms.composition.presentation.common

import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.navigation.MainNavGraph

/**
 * A splash screen composable that is the start destination of the main navigation graph.
 *
 * @see com.renvozo.rms.composition.navigation.MainNavGraph
 */
@MainNavGraph(
    start = true
)
/**
 * The body is empty, so this destination draws no content at all.
 */
@Composable
fun SplashScreen() {
}
