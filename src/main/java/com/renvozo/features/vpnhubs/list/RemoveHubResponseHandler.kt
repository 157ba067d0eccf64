/*
 * Receives the remove-hub result and clears the loading flag. On success it shows the removal
 * pop-up and reloads the list; on error it shows the error pop-up.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub
import kotlinx.coroutines.launch

internal class RemoveHubResponseHandler(
    private val viewModel: VPNHubsViewModel,
    private val hub: Hub
) : (RemoveHub.Response) -> Unit {
    override fun invoke(response: RemoveHub.Response) {
        // Cleared before branching, so the loading state ends on both outcomes.
        viewModel._isLoading.value = false
        when (response) {
            is RemoveHub.Response.Success -> {
                // The pop-up and the reload run as separate coroutines on the view model scope, so
                // neither waits for the other to finish.
                viewModel.scope.launch {
                    viewModel.showRemoveHubPopUp(hub)
                }
                viewModel.scope.launch {
                    RemoveHubReloadPaginator(
                        viewModel
                    )()
                }
            }

            is RemoveHub.Response.Error -> {
                // invoke does not suspend, so the suspending pop-up show has to run in a launched
                // coroutine.
                viewModel.scope.launch {
                    RemoveHubErrorPopUpShow(
                        response,
                        viewModel
                    )()
                }
            }
        }
    }
}
