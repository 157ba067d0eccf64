package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts

internal class HubDataUsageLazyColumnContent(
    private val viewModel: DataUsageViewModel,
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The five items are always added in this fixed order: header, type selector, chart,
        // details, session. All of them receive the same type State, so a type change recomposes
        // each item that reads it.
        scope.item(content = DataUsageHeaderItem(viewModel = viewModel, type = type))
        scope.item(content = DataUsageTypeItem(type = type, current = current))
        scope.item(content = DataUsageChartItem(type = type, current = current))
        scope.item(content = DataUsageDetailsItem(type = type, current = current))
        scope.item(content = HubDataUsageSessionItem(type = type, current = current))
    }
}
