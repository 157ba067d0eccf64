/*
 * Composable function object that renders the data-usage body as a LazyColumn, with its items
 * built by HubDataUsageLazyColumnContent.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts

internal class HubDataUsageColumnContent(
    private val viewModel: DataUsageViewModel,
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The view model, type State and current data are passed on unchanged, so the items read
        // the same selected-type State that this class was given.
        LazyColumn(
            content = HubDataUsageLazyColumnContent(
                viewModel = viewModel,
                type = type,
                current = current
            )
        )
    }
}
