/*
 * Each call creates a new Compose state for the IP field's error flag, starting false.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IpFieldHasErrorState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
