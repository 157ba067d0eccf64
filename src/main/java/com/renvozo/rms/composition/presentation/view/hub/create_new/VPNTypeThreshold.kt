/*
 * Swipe threshold used between any two VPN type anchors.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

import com.renvozo.features.newvpnhub.VPNType

/**
 * Ignores both states; passing 30% of the anchor distance settles at the target.
 */
val VPNTypeThreshold: (VPNType, VPNType) -> ThresholdConfig = { _: VPNType, _: VPNType -> FractionalThreshold(0.3f) }
