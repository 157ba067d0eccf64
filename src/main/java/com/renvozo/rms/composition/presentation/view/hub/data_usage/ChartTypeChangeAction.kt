/*
 * Wraps the view model as a chart-type callback, forwarding each received ChartDataType unchanged
 * to onChangeChartType, with no filtering or state of its own.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

private class ChartTypeChangeAction(
    private val viewModel: DataUsageViewModel,
) : (ChartDataType) -> Unit {
    override fun invoke(type: ChartDataType) {
        viewModel.onChangeChartType(type)
    }
}
