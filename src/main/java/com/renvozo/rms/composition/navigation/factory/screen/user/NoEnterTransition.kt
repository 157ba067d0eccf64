/*
 * A navigation enter-transition factory that ignores its scope and returns EnterTransition.None,
 * so the entering screen appears with no animation.
 */
package com.renvozo.rms.composition.navigation.factory.screen.user

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object NoEnterTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        return EnterTransition.None
    }
}
