/*
 * A callback that clears the view model's loading flag, then shows a result popup and, on success,
 * reloads data.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.features.vpnhubs.core.usecase.RestartHub
import kotlinx.coroutines.launch

// Handles the result of a hub restart request on the view model's scope.
internal class RestartHubResponseHandler(
    private val viewModel: ConfigurationViewModel,
) : Function1<RestartHub.Response, Unit> {
    override fun invoke(result: RestartHub.Response) {
        // Cleared before branching, so every response, including unmatched ones, ends loading.
        viewModel._isLoading.value = false

        when (result) {
            is RestartHub.Response.Success -> {
                viewModel.scope.launch { RestartHubSuccessPopUp(viewModel).show() }
                // Launched separately, so reloading need not wait for the popup's show call.
                viewModel.scope.launch { ReloadDataAfterRestart(viewModel).run() }
            }
            is RestartHub.Response.Error -> {
                viewModel.scope.launch { RestartHubErrorPopUp(viewModel, result).show() }
            }

            else -> Unit

        }
    }
}
