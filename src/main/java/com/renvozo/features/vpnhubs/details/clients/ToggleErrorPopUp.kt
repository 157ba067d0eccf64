/*
 * Configures the error pop-up for a failed client toggle; DismissToggleError closes it.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.ToggleVPNClient

internal class ToggleErrorPopUp(
    private val result: ToggleVPNClient.Response,
    private val viewModel: ClientsViewModel,
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // A ClassCastException is thrown unless result is ToggleVPNClient.Response.Error; a null
        // message falls back to the fixed retry text.
        popUp.message = (result as ToggleVPNClient.Response.Error).message
            ?: "Could not toggle client, please try again."
        popUp.onDismiss = DismissToggleError(viewModel = viewModel)
    }
}
