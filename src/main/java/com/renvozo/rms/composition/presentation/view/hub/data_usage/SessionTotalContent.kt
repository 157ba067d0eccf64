/*
 * Draws the sessionTotal series as a graph with extra bottom padding, and reads no chart type
 * state itself. Content extends AnimatedVisibilityScope, so it can only be called inside an
 * AnimatedVisibility block, and that block's caller controls when it shows.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts
import com.renvozo.rms.compose.theme.lightYellow

internal class SessionTotalContent(
    private val current: HubDataUsageCharts.Data,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        DataUsageGraph(
            modifier = Modifier
                .padding(
                    top = 24.dp,
                    bottom = 16.dp
                ),
            data = current.sessionTotal,
            lineColor = lightYellow,
            title = "Session total",
        )
    }
}
