/*
 * Singleton predicate of type (ChartDataType) -> Boolean; it ignores its argument and answers
 * true.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType

internal object ChartDataTypeSwipeAllowed : (ChartDataType) -> Boolean {
    override operator fun invoke(it: ChartDataType): Boolean {
        // Every chart type is allowed
        return true
    }
}
