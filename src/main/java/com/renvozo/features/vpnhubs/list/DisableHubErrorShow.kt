/*
 * Shows the failure pop-up for a disable response; run is a suspend function, so the response
 * handler launches it in the model's scope.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.DisableHub

internal class DisableHubErrorShow(
    private val model: VPNHubsViewModel,
    private val response: DisableHub.Response
) {

    suspend fun run() {
        model.popUpController.show(
            PopUp(DisableHubErrorPopUp(response, model))
        )
    }
}
