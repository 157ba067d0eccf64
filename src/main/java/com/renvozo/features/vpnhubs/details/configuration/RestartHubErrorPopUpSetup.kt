/*
 * Turns a pop-up into the restart error notice, closing it through the controller when dismissed.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.RestartHub

class RestartHubErrorPopUpSetup(
    private val result: RestartHub.Response,
    private val model: ConfigurationViewModel
): (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.apply {
            type = PopUp.Type.ERROR
            // The cast requires the Error subtype, and a null error message falls back to a
            // generic retry prompt.
            message = (result as RestartHub.Response.Error).message ?: "Could not restart VPN hub, please try again."
            onDismiss = RestartHubErrorPopUpDismiss(model)
        }
    }
}
