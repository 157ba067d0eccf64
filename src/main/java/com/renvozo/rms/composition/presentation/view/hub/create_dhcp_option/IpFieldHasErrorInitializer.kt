/*
 * Each call returns a new mutable Compose state starting at false, so no two callers share one
 * flag.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_dhcp_option

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IpFieldHasErrorInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
