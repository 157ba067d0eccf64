/*
 * Starts removing one hub. It raises the loading flag, then calls the remove use case with a
 * handler that lowers the flag and reacts to the result.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class RemoveHubProcess(private val viewModel: VPNHubsViewModel, private val hub: Hub) {
    suspend operator fun invoke() {
        viewModel._isLoading.value = true

        viewModel.removeHubUseCase(
            hub.id,
            RemoveHubResponseHandler(
                viewModel,
                hub
            )
        )
    }
}
