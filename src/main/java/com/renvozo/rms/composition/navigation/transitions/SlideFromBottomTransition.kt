/*
 * Gives a destination an animation in which a pushed screen rises from the bottom edge while
 * fading in, and sinks back down while fading out when it is popped. The screen revealed by
 * popping only fades in. Each fade takes half the slide's time, so content is fully opaque while
 * it is still moving.
 */
package com.renvozo.rms.composition.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Slide length in milliseconds; the fades use AnimationDuration / 2, which is 200 ms.
 */
private const val AnimationDuration = 400

@OptIn(ExperimentalAnimationApi::class)
object SlideFromBottomTransition : DestinationStyle.Animated {
    /**
     * The offset lambda returns the full height, so a 1000 px tall screen starts 1000 px down,
     * fully below the bottom edge.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition =
        slideInVertically(
            animationSpec = tween(
                durationMillis = AnimationDuration,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it }
        ) + fadeIn(tween(durationMillis = AnimationDuration / 2))

    /**
     * Mirrors enterTransition: the popped screen ends one full height down, off the bottom edge.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition =
        slideOutVertically(
            animationSpec = tween(
                durationMillis = AnimationDuration,
                easing = FastOutSlowInEasing
            ),
            targetOffsetY = { it }
        ) + fadeOut(tween(durationMillis = AnimationDuration / 2))

    /**
     * The revealed screen does not slide; it stays in place and fades in beneath the screen that
     * is sinking away.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition =
        fadeIn(tween(durationMillis = AnimationDuration / 2))
}
