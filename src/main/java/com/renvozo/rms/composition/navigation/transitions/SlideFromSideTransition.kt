/*
 * Defines a horizontal slide style whose four transitions work in pairs. On a forward push, the
 * new screen enters from a full width to the right while the old one moves left by only a third of
 * the width. On back, those two moves are reversed. All four use one tween, so the two screens of
 * a pair move in step and finish together.
 */
package com.renvozo.rms.composition.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Show new destination from right side, previous destination to the left.
 * Press back opposite animation but with smaller offset for previous destination.
 */
@OptIn(ExperimentalAnimationApi::class)
object SlideFromSideTransition : DestinationStyle.Animated {
    /**
     * Shared by all four transitions, so a paired enter and exit last the same 360 ms.
     */
    private const val ANIMATION_DURATION = 360
    /**
     * Returning fullWidth starts the new screen fully off the right edge; with a 1080 px width it
     * begins at x = 1080.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
                easing = FastOutSlowInEasing
            )
        ) { fullWidth ->
            fullWidth
        }

    /**
     * With a 1080 px width the old screen ends at -360 px, partly still in view under the incoming
     * one. Integer division truncates widths that are not divisible by 3.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
                easing = FastOutSlowInEasing
            )
        ) { fullWidth ->
            -fullWidth / 3
        }

    /**
     * Starts from the same -fullWidth / 3 offset that exitTransition left the screen at, so back
     * navigation retraces its path.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition =
        slideInHorizontally(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
                easing = FastOutSlowInEasing
            )
        ) { fullWidth ->
            -fullWidth / 3
        }

    /**
     * Leaves to a full width on the right, reversing enterTransition.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
        slideOutHorizontally(
            animationSpec = tween(
                durationMillis = ANIMATION_DURATION,
                easing = FastOutSlowInEasing
            )
        ) { fullWidth ->
            fullWidth
        }
}
