/*
 * Wraps a view model call as a no-argument function that reports an IP click.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel
import com.renvozo.features.vpnhubs.details.endpoints.HubEndpoint

internal class ClickEndpointIpAction(
    private val viewModel: EndpointsViewModel,
    private val endpoint: HubEndpoint,
) : () -> Unit {
    override fun invoke() {
        // Each invocation passes the same endpoint captured at construction.
        viewModel.onClickIP(endpoint)
    }
}
