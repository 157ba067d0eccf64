/*
 * Shows the total usage graph as a lazy list item, built from the totalDataUsed series of the data
 * passed in and drawn in colorPending. It is visible only while the shared chart type state equals
 * TOTAL.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts
import com.renvozo.rms.compose.theme.colorPending

internal class TotalUsageItem(
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Pairing expandVertically with fadeIn, and fadeOut with shrinkVertically, also animates
        // the item's height. This makes neighbouring list content slide rather than jump when the
        // type switches to or from TOTAL.
        AnimatedVisibility(
            visible = type.value == ChartDataType.TOTAL,
            enter = expandVertically() + fadeIn(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            DataUsageGraph(
                modifier = Modifier
                    .padding(top = 16.dp),
                data = current.totalDataUsed,
                lineColor = colorPending,
                title = "Total usage",
            )
        }
    }
}
