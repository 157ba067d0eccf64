/*
 * Creates a new mutable Boolean state set to false on every call; the object keeps nothing itself,
 * so each caller gets its own flag.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TagsFlowRowExpanded : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
