/*
 * Produces a fresh observable Boolean that starts false; every call yields a separate instance, so
 * state is not shared between callers.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MarkerVisibleState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(value = false)
}
