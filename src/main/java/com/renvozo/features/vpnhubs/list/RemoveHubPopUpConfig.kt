/*
 * Sets up a success pop-up that reports a hub's removal and is dismissed through RemoveHubDismiss.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub

internal class RemoveHubPopUpConfig(
    private val hub: Hub,
    private val viewModel: VPNHubsViewModel
) : Function1<PopUp, Unit> {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        // The name goes through toUI(), the same as in the title of RemoveHubAlert.
        popUp.message = "\"${hub.name.toUI()}\" successfully removed!"
        popUp.onDismiss = RemoveHubDismiss(viewModel)
    }
}
