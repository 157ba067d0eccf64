/*
 * Exposes viewModel.onBack as a plain () -> Unit that callers can pass around.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import com.renvozo.features.vpnhubs.details.HubDetailsViewModel

internal class OnBackAction(
    private val viewModel: HubDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBack()
    }
}
