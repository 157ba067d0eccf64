/*
 * Adapts tab selection events to the view model by passing each tab unchanged to viewModel.select.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import com.renvozo.features.vpnhubs.details.HubDetailsTab
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel

internal class TabSelectHandler(private val viewModel: HubDetailsViewModel) : (HubDetailsTab) -> Unit {
    override fun invoke(tab: HubDetailsTab) {
        viewModel.select(tab)
    }
}
