/*
 * Composable function object that draws the Material 3 exposed-dropdown trailing icon. The icon's
 * expanded look follows whatever readProtocolExpanded returns for the shared state.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ProtocolTrailingIcon(
    private val isProtocolExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ExposedDropdownMenuDefaults.TrailingIcon(
            expanded = readProtocolExpanded(isProtocolExpanded),
        )
    }
}
