/*
 * Each invocation of this function triggers a retry on the captured view model.
 */
package com.renvozo.rms.composition.presentation.view.hub.endpoints

import com.renvozo.features.vpnhubs.details.endpoints.EndpointsViewModel

internal class OnRetryRef(
    private val viewModel: EndpointsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
