/*
 * Fills in a pop-up as a success notice with a fixed message; dismissing it runs
 * UpdateVpnSuccessOnDismiss, which closes the view model's pop-up.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

class UpdateVpnSuccessPopUp(
    private val viewModel: ClientsViewModel
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        with(popUp) {
            type = PopUp.Type.SUCCESS
            message = "Client successfully updated."
            onDismiss = UpdateVpnSuccessOnDismiss(viewModel)
        }
    }
}
