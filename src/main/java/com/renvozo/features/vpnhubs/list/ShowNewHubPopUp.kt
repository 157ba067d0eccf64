/*
 * Shows a pop-up configured by NewHubPopUpConfig through the view model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal suspend fun VPNHubsViewModel.showNewHubPopUp() {
    popUpController.show(
        PopUp(
            configuration = NewHubPopUpConfig(this)
        )
    )
}
