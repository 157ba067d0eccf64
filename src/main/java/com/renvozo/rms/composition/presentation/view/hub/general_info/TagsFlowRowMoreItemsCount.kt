/*
 * Creates a new mutable int state set to 0 on every call; the object keeps nothing itself, so each
 * caller gets its own counter.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object TagsFlowRowMoreItemsCount : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
