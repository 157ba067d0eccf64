/*
 * Shows the disable-success pop-up; the response handler launches it from the model's scope after
 * success.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class DisableHubSuccessShow(
    private val model: VPNHubsViewModel
) {

    suspend fun run() {
        model.popUpController.show(
            PopUp(DisableHubSuccessPopUp(model))
        )
    }
}
