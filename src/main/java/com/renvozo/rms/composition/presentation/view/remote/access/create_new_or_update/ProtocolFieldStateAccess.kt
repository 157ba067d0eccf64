package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.renvozo.rms.features.common.text_field.InputField

// Reads and writes of the protocol menu state, shared by the toggle, collapser, icon and items.
internal fun readProtocolExpanded(isProtocolExpanded: MutableState<Boolean>): Boolean = isProtocolExpanded.value

internal fun writeProtocolExpanded(isProtocolExpanded: MutableState<Boolean>, next: Boolean) {
    isProtocolExpanded.value = next
}

internal fun readProtocolFieldState(protocolState: State<InputField.State>): InputField.State = protocolState.value
