/*
 * Holds the metric screen's states: loading, empty or error with display text, or chart data.
 */
package com.renvozo.features.taggeddevicesmetrics

import com.renvozo.features.taggeddevicesmetrics.chart.MetricData

sealed class MetricState {
    data object Loading : MetricState()
    data class Empty(val message: String) : MetricState()
    data class Error(val message: String) : MetricState()
    data class Content(val data: MetricData) : MetricState()
}
