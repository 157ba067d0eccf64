/*
 * Swipe threshold function that gives the same fractional threshold for every pair of view modes,
 * whatever the direction.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

import com.renvozo.features.addvpndevice.ViewMode

@OptIn(ExperimentalMaterialApi::class)
private object ViewModeThreshold : (ViewMode, ViewMode) -> ThresholdConfig {
    override fun invoke(from: ViewMode, to: ViewMode): ThresholdConfig {
        // A drag released past 30 percent of the gap between anchors settles on the target. With
        // anchors 100 px apart, that takes over 30 px.
        return FractionalThreshold(0.3f)
    }
}
