/*
 * Supplies the transition used when the shown pop-up changes: the incoming pop-up fades in at the
 * same time as the outgoing one fades out.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

import com.renvozo.alerts.pop_up.PopUp

internal object PopUpFadeTransition : (AnimatedContentTransitionScope<PopUp>) -> ContentTransform {

    /**
     * The scope is ignored, so the same default-spec crossfade applies whatever the initial and
     * target pop-ups are.
     */
    override fun invoke(animatedPopUpScope: AnimatedContentTransitionScope<PopUp>): ContentTransform =
        fadeIn() togetherWith fadeOut()
}
