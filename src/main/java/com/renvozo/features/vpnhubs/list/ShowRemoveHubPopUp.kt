/*
 * Shows the removal success pop-up for the given hub, passing this view model so that dismissal
 * reaches the same controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.Hub

internal suspend fun VPNHubsViewModel.showRemoveHubPopUp(hub: Hub) {
    popUpController.show(
        PopUp(
            configuration = RemoveHubPopUpConfig(
                hub = hub,
                viewModel = this
            )
        )
    )
}
