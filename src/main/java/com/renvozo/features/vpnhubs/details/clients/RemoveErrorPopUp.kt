/*
 * Configures the error pop-up shown after a removal fails; DismissRemoveError closes it.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.details.clients.usecase.RemoveVPNClient

internal class RemoveErrorPopUp(
    private val result: RemoveVPNClient.Response,
    private val viewModel: ClientsViewModel,
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        // result must be a RemoveVPNClient.Response.Error, or the cast throws; a null error
        // message falls back to the fixed retry text.
        popUp.message = (result as RemoveVPNClient.Response.Error).message
            ?: "Unable to remove client, try again."
        popUp.onDismiss = DismissRemoveError(viewModel = viewModel)
    }
}
