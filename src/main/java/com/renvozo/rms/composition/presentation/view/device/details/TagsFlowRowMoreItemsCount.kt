/*
 * Creates a new MutableIntState starting at zero on each call, so every caller begins with its own
 * counter.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object TagsFlowRowMoreItemsCount : Function0<MutableIntState> {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
