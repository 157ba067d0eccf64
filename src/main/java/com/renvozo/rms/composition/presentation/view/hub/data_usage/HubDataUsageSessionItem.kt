/*
 * Composable row for the data-usage list that shows the session total only while the selected
 * chart type is SESSION.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts

internal class HubDataUsageSessionItem(
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading type.value here ties this item to the State. Switching to SESSION fades the row
        // in, and any other type fades it out. AnimatedVisibility drops the content from
        // composition once the exit fade ends.
        AnimatedVisibility(
            visible = type.value == ChartDataType.SESSION,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(SessionTotalContent(current = current)) { Content() }
        }
    }
}
