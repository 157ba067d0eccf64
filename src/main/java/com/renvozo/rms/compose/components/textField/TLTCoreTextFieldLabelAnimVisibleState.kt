/*
 * Each invocation returns a fresh Compose state starting at false, so callers never share one
 * flag.
 */
package com.renvozo.rms.compose.components.textField

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TLTCoreTextFieldLabelAnimVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
