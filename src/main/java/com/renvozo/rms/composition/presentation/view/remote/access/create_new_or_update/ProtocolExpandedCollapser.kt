/*
 * Function object that, on every invoke, hands writeProtocolExpanded the fixed value false for the
 * shared isProtocolExpanded state.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.runtime.MutableState

private class ProtocolExpandedCollapser(
    private val isProtocolExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeProtocolExpanded(
            isProtocolExpanded = isProtocolExpanded,
            next = false,
        )
    }
}
