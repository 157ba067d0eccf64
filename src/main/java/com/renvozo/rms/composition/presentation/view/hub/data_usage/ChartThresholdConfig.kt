/*
 * Gives the swipeable chart a threshold that ignores both chart types, so every transition, in
 * either direction, settles past the same fraction, 0.3 of the distance between anchors.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

private object ChartThresholdConfig : (ChartDataType, ChartDataType) -> ThresholdConfig {
    override fun invoke(from: ChartDataType, to: ChartDataType): ThresholdConfig {
        return FractionalThreshold(0.3f)
    }
}
