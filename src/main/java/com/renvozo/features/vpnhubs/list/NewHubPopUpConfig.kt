/*
 * Sets up a success pop-up with a fixed "hub created" message.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class NewHubPopUpConfig(private val viewModel: VPNHubsViewModel) : Function1<PopUp, Unit> {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "VPN Hub created!"
        // Dismissing the pop-up calls the view model's pop-up controller through
        // NewHubPopUpDismiss.
        popUp.onDismiss = NewHubPopUpDismiss(viewModel)
    }
}
