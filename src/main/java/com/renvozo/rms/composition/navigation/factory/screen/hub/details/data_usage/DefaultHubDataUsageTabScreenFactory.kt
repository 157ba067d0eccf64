/*
 * Supplies the hub data-usage tab by rendering HubDataUsageView with the view model it is given,
 * keeping no state and adding no layout of its own.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.data_usage

import androidx.compose.runtime.Composable
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.rms.composition.navigation.screens.hub.details.data_usage.HubDataUsageTabScreenFactory
import com.renvozo.rms.composition.presentation.view.hub.data_usage.HubDataUsageView

class DefaultHubDataUsageTabScreenFactory : HubDataUsageTabScreenFactory {

    @Composable
    override fun Compose(
        viewModel: DataUsageViewModel
    ) {
        HubDataUsageView(viewModel)
    }
}
