/*
 * Pairs a destination with navigation options; if options are omitted, a new AppNavOptions is
 * built from a default builder.
 */
package com.renvozo.rms.composition.navigation

import com.ramcosta.composedestinations.spec.Direction

data class NavigationAction(
    val destination: Direction,
    val navOptions: AppNavOptions = AppNavOptions.Builder().build()
)
