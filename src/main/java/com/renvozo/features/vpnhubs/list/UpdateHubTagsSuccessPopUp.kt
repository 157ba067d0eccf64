/*
 * Sets up a success pop-up for a tag update with a fixed message. Its dismiss callback closes the
 * pop-up controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class UpdateHubTagsSuccessPopUp(private val viewModel: VPNHubsViewModel) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "Hub updated successfully!"
        popUp.onDismiss =
            UpdateHubTagsSuccessDismiss(viewModel)
    }
}
