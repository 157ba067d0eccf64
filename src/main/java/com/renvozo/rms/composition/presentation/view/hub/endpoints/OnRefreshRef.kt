/*
 * No-argument function that asks the captured view model to refresh each time it is invoked.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel

internal class OnRefreshRef(
    private val viewModel: EndpointsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
