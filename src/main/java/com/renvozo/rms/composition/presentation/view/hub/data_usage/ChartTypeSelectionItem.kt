/*
 * Renders the chart data type selection button as a padded lazy list item. It shows the current
 * value of the shared type state and passes each selection to the view model's onChangeChartType.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

/**
 * Lazy list item with the chart data type selection button.
 */
internal class ChartTypeSelectionItem(
    private val viewModel: DataUsageViewModel,
    private val type: State<ChartDataType>,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Reading type.value during composition makes this item recompose whenever the shared
        // chart type state changes, so the button reflects the latest selection.
        ChartDataTypeSelectionButton(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                ),
            type = type.value,
            onModeSelect = viewModel::onChangeChartType,
        )
    }
}
