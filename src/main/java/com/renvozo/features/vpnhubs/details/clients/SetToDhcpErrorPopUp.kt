/*
 * Fills in a pop-up as an error showing the set-to-DHCP failure message, and makes dismissing it
 * close the view model's pop-up through SetToDhcpErrorOnDismiss.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.SetHubClientIPToDHCP

class SetToDhcpErrorPopUp(
    private val response: SetHubClientIPToDHCP.Response,
    private val viewModel: ClientsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        with(popUp) {
            type = PopUp.Type.ERROR
            // The response must be an Error, because the cast throws otherwise; a null message
            // falls back to the generic retry text.
            message = (response as SetHubClientIPToDHCP.Response.Error).message ?: "Unable to update client, try again."
            onDismiss = SetToDhcpErrorOnDismiss(viewModel)
        }
    }
}
