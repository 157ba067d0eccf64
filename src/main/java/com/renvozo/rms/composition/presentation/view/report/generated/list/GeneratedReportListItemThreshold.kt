/*
 * Gives one fractional threshold of 0.3 for every pair of anchor states.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.list

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
private object GeneratedReportListItemThreshold : (Int, Int) -> ThresholdConfig {
    /**
     * For anchors 300 pixels apart, a release past 90 pixels settles on the target anchor.
     */
    override fun invoke(from: Int, to: Int) = FractionalThreshold(0.3f)
}
