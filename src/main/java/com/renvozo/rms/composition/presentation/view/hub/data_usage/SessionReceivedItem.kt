/*
 * Shows the session received graph as a lazy list item. The graph fades in when the shared chart
 * type state is SESSION and fades out for any other type, and it draws the sessionReceived series
 * of the data the item was built with.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts

internal class SessionReceivedItem(
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data,
) {

    @Composable
    fun LazyItemScope.Content() {
        // After fadeOut finishes, AnimatedVisibility drops the graph from composition, while the
        // list item itself stays in place with no content.
        AnimatedVisibility(
            visible = type.value == ChartDataType.SESSION,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DataUsageGraph(
                modifier = Modifier
                    .padding(top = 24.dp),
                data = current.sessionReceived,
                lineColor = MaterialTheme.colorScheme.error,
                title = "Session received",
            )
        }
    }
}
