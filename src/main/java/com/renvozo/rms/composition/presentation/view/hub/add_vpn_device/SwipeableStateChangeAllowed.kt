/*
 * Swipe confirmation predicate that returns true for every proposed view mode, so no mode change
 * is refused.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.material.ExperimentalMaterialApi

import com.renvozo.features.addvpndevice.ViewMode

@OptIn(ExperimentalMaterialApi::class)
private object SwipeableStateChangeAllowed : (ViewMode) -> Boolean {
    override fun invoke(state: ViewMode): Boolean {
        return true
    }
}
