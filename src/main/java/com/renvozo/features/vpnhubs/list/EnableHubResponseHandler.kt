/*
 * Handles the result of enabling one hub. It first clears the view model's loading flag. On
 * success it shows a success pop-up and refreshes that hub through fetchAndUpdateHub; on error it
 * shows an error pop-up. Each pop-up is shown in a coroutine on the view model's scope and
 * dismisses itself through the same controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.usecase.EnableHub
import kotlinx.coroutines.launch

class EnableHubResponseHandler(
    private val viewModel: VPNHubsViewModel,
    private val hub: Hub
) : (EnableHub.Response) -> Unit {
    override fun invoke(response: EnableHub.Response) {
        // Cleared before branching, so the loading indicator stops for either response.
        viewModel._isLoading.value = false
        when (response) {
            is EnableHub.Response.Success -> {
                viewModel.scope.launch {
                    viewModel.popUpController.show(
                        PopUp {
                            type = PopUp.Type.SUCCESS
                            message = "VPN hub successfully enabled!"
                            onDismiss = {
                                viewModel.popUpController.dismiss()
                            }
                        }
                    )
                }
                // Called outside the launched block, so the hub refresh does not depend on that
                // coroutine.
                viewModel.fetchAndUpdateHub(hub)
            }
            is EnableHub.Response.Error -> viewModel.scope.launch {
                viewModel.popUpController.show(
                    PopUp {
                        type = PopUp.Type.ERROR
                        // A null message from the response falls back to this generic text.
                        message = response.message ?: "Could not enable VPN hub, please try again."
                        onDismiss = {
                            viewModel.popUpController.dismiss()
                        }
                    }
                )
            }
        }
    }
}
