/*
 * Animates a text style by running one float from 0 to 1 and blending the remembered start and end
 * styles by that fraction. The effect restarts on each new target or spec.
 */
package com.renvozo.rms.compose.components.state

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.lerp

/**
 * Animates text styles, interpolating with [lerp] from the currently shown text style
 * to [targetValue] whenever [targetValue] or [spec] changes.
 */
@Composable
internal fun animateTextStyleAsState(
    targetValue: TextStyle,
    spec: AnimationSpec<Float> = spring(),
    finishedListener: ((TextStyle) -> Unit)? = null,
): State<TextStyle> {
    val floatAnimatable = remember { Animatable(0F) }
    val startState = remember { mutableStateOf(targetValue) }
    val endState = remember { mutableStateOf(targetValue) }
    // Keyed on the animated value, so a new derived state object is made on each animation frame.
    val currentState = remember(floatAnimatable.value) {
        derivedStateOf {
            lerp(startState.value, endState.value, floatAnimatable.value)
        }
    }

    LaunchedEffect(targetValue, spec) {
        // The blend now on screen becomes the new start, so a change mid-animation carries on
        // without a jump. At fraction 0.4, the start becomes the style 40% of the way to the old
        // target.
        startState.value = currentState.value
        endState.value = targetValue
        floatAnimatable.snapTo(0f)
        floatAnimatable.animateTo(1f, spec)
        // Reached only if animateTo completes; a new target or spec cancels the effect before the
        // listener fires.
        finishedListener?.invoke(currentState.value)
    }

    return currentState
}
