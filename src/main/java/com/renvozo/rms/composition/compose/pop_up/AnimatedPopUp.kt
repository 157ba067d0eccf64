/*
 * Shows an optional pop-up or progress pop-up, animating between states whenever the passed value
 * changes. Both public overloads pass their value to one private generic helper built on
 * AnimatedContent. Null means nothing is shown, so moving to or from null animates the pop-up in
 * or out.
 */
package com.renvozo.rms.composition.compose.pop_up

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.alerts.pop_up.ProgressPopUp

@Composable
fun AnimatedPopUp(
    popUp: PopUp?,
    padding: PaddingValues = PaddingValues(16.dp),
    transitionSpec: AnimatedContentTransitionScope<PopUp?>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    }
) {
    AnimationBox(
        popUp,
        transitionSpec
    ) {
        // A null state draws nothing, so going from a pop-up to null plays the exit half of
        // transitionSpec on the old one.
        if (it != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
            ) {
                PopUp(popUp = it)
            }
        }
    }
}

/**
 * This overload mirrors the one above, but its transitionSpec is typed on ProgressPopUp? so
 * callers get that type in the transition scope.
 */
@Composable
fun AnimatedPopUp(
    popUp: ProgressPopUp?,
    padding: PaddingValues = PaddingValues(16.dp),
    transitionSpec: AnimatedContentTransitionScope<ProgressPopUp?>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    }
) {
    AnimationBox(
        popUp,
        transitionSpec
    ) {
        if (it != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding),
            ) {
                ProgressPopUp(it)
            }
        }
    }
}

/**
 * AnimatedContent compares target states by equality, so passing a value equal to the current one
 * starts no transition.
 */
@Composable
private fun <T> AnimationBox(
    show: T,
    transitionSpec: AnimatedContentTransitionScope<T>.() -> ContentTransform = {
        fadeIn() togetherWith fadeOut()
    },
    block: @Composable (item: T) -> Unit,
) = AnimatedContent(
    targetState = show,
    modifier = Modifier
        .fillMaxWidth(),
    transitionSpec = transitionSpec,
    contentAlignment = Alignment.Center,
    label = "animation_pop_up"
) {
    // During a transition this lambda also runs for the outgoing state, so `it` can differ from
    // `show`.
    block(it)
}
