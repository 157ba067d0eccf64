/*
 * Configures the success pop-up shown after a client is removed, with a fixed message, and sets
 * DismissRemoveSuccess to close it.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

internal class RemoveSuccessPopUp(
    private val viewModel: ClientsViewModel,
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "Client successfully removed."
        popUp.onDismiss = DismissRemoveSuccess(viewModel = viewModel)
    }
}
