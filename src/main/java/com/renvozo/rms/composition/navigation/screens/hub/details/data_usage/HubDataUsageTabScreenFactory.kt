/*
 * Contract for drawing the data-usage tab content from a view model that the calling screen
 * supplies.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.data_usage

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel

interface HubDataUsageTabScreenFactory {
    @Composable
    fun Compose(viewModel: DataUsageViewModel)
}
