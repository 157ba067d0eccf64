/*
 * No-argument function that forwards every invocation to the captured view model's retry handler.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel

internal class OnRetryItemRef(
    private val viewModel: EndpointsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
