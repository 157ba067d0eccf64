/*
 * Sets up a success pop-up with a fixed update message. Its dismiss callback closes the view
 * model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class SuccessfulUpdatePopUp(private val viewModel: VPNHubsViewModel) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "Updated successfully!"
        popUp.onDismiss =
            SuccessfulUpdateDismiss(viewModel)
    }
}
