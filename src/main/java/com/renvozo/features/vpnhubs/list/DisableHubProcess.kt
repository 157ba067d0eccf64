/*
 * Starts disabling a hub by raising the loading flag, then calling the disable use case with a
 * handler that clears the flag.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub

internal class DisableHubProcess(
    private val model: VPNHubsViewModel,
    private val hub: Hub
) {

    suspend fun run() {
        model._isLoading.value = true
        model.disableHubUseCase(hub.id, DisableHubResponseHandler(model, hub))
    }
}
