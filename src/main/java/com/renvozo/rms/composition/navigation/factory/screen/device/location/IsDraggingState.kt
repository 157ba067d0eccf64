/*
 * Each invocation creates a new observable Boolean starting at false; callers must remember it to
 * keep it across recompositions.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsDraggingState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(value = false)
}
