/*
 * Re-applies the chart highlight when a selected entry carries a DataPoint payload; null entries
 * and other payloads return early, and onNothingSelected does nothing.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renvozo.features.vpnhubs.details.data_usage.chart.DataPoint

class ChartValueSelectionListener(
    private val mpChart: LineChart,
) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        if (e.data !is DataPoint) return
        // The single-argument highlightValue does not call the selection listener again, so this
        // does not recurse.
        mpChart.highlightValue(h)
    }

    override fun onNothingSelected() = Unit
}
