/*
 * Receives the disable use case's result and clears the loading flag, then branches: success shows
 * a confirmation pop-up and refreshes the hub, and error shows a failure pop-up.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.DisableHub
import kotlinx.coroutines.launch

internal class DisableHubResponseHandler(
    private val model: VPNHubsViewModel,
    private val hub: Hub
) : (DisableHub.Response) -> Unit {

    override operator fun invoke(response: DisableHub.Response) {
        // Cleared before branching, so every response ends loading, including ones that match
        // neither branch.
        model._isLoading.value = false

        if (response is DisableHub.Response.Success) {
            model.scope.launch {
                DisableHubSuccessShow(model).run()
            }

            model.fetchAndUpdateHub(hub)

            return
        }

        if (response is DisableHub.Response.Error) {
            model.scope.launch {
                DisableHubErrorShow(model, response).run()
            }
        }
    }
}
