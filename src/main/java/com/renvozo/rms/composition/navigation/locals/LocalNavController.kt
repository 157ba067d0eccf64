/*
 * Exposes a NavHostController to composables through a composition local that an ancestor must
 * provide.
 */
package com.renvozo.rms.composition.navigation.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController

/**
 * CompositionLocal containing the current [NavHostController].
 */
val LocalNavController: ProvidableCompositionLocal<NavHostController> = compositionLocalOf<NavHostController> {
	// Reading the local with no provider above it throws IllegalStateException instead of
	// returning a default.
	error("Current Composable is not wrapped in NavHostController")
}
