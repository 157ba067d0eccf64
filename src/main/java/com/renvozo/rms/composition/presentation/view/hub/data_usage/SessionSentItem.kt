/*
 * Counterpart of the received item for outgoing traffic, showing the sessionSent series of its
 * data in colorPending. The graph is visible only while the shared chart type state equals
 * SESSION.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts
import com.renvozo.rms.compose.theme.colorPending

internal class SessionSentItem(
    private val type: State<ChartDataType>,
    private val current: HubDataUsageCharts.Data,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Uses the same SESSION condition and fade animations as the received item, so both
        // session graphs appear and disappear together when the type changes.
        AnimatedVisibility(
            visible = type.value == ChartDataType.SESSION,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DataUsageGraph(
                modifier = Modifier
                    .padding(top = 24.dp),
                data = current.sessionSent,
                lineColor = colorPending,
                title = "Session sent",
            )
        }
    }
}
