/*
 * Function object that passes writeProtocolExpanded the negation of what readProtocolExpanded
 * returns for the same state. For example, reading true leads to writing false.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.runtime.MutableState

private class ProtocolExpandedToggle(
    private val isProtocolExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeProtocolExpanded(
            isProtocolExpanded = isProtocolExpanded,
            next = !readProtocolExpanded(isProtocolExpanded),
        )
    }
}
