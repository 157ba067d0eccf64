/*
 * Shows success or error pop-ups after a DHCP option is deleted, and passes data loading on to the
 * view model's own fetch methods. Each pop-up closes itself through the view model's shared
 * popUpController when dismissed.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

suspend fun ConfigurationViewModel.showDeleteSuccessPopUp(
    result: DeleteHubDHCPOption.Response
) {
    popUpController.show(
        PopUp {
            type = PopUp.Type.SUCCESS
            // Precondition: result must be a Success response, or the cast throws. A null message
            // falls back to the default text.
            message = (result as DeleteHubDHCPOption.Response.Success).message
                ?: "DHCP option successfully removed."
            onDismiss = {
                popUpController.dismiss()
            }
        }
    )
}

suspend fun ConfigurationViewModel.reloadData() {
    getData()
}

suspend fun ConfigurationViewModel.showDeleteErrorPopUp(
    result: DeleteHubDHCPOption.Response
) {
    popUpController.show(
        PopUp {
            type = PopUp.Type.ERROR
            // In the same way, result must be an Error response here, or the cast throws.
            message = (result as DeleteHubDHCPOption.Response.Error).message
                ?: "Unable to remove DHCP option, try again."
            onDismiss = {
                popUpController.dismiss()
            }
        }
    )
}

suspend fun ConfigurationViewModel.fetchConfiguration(): ConfigurationViewModel.FetchResult {
    return getConfiguration()
}

suspend fun ConfigurationViewModel.fetchDhcpOptions(): ConfigurationViewModel.FetchResult {
    return getDHCPOptions()
}
