/*
 * Pairs a series of chart points with the function that turns a value into display text.
 */
package com.renvozo.features.taggeddevicesmetrics.chart

data class MetricData(
    val data: List<DataPoint>,
    val onFormat: (DataPoint.Value) -> String,
)
