/*
 * Creates a new Compose MutableState<Boolean> holding false on each call, so every caller gets its
 * own independent flag.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AnimatedProgressChartIsAnimated : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
