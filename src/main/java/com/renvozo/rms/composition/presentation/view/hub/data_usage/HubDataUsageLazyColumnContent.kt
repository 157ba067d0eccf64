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
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The five items are always added in this fixed order: type selector, total usage,
        // session sent, session received, session total. All of them receive the same type State, so a type change recomposes
        // each item that reads it.
        scope.item { with(ChartTypeSelectionItem(viewModel = viewModel, type = type)) { Content() } }
        scope.item { with(TotalUsageItem(type = type, current = current)) { Content() } }
        scope.item { with(SessionSentItem(type = type, current = current)) { Content() } }
        scope.item { with(SessionReceivedItem(type = type, current = current)) { Content() } }
        scope.item { HubDataUsageSessionItem(type = type, current = current)(this) }
    }
}
