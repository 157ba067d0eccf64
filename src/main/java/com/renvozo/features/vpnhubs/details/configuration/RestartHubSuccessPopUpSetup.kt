/*
 * Sets a pop-up to success with a dismiss handler that closes it.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class RestartHubSuccessPopUpSetup(
    private val model: ConfigurationViewModel
): (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.apply {
            type = PopUp.Type.SUCCESS
            // Any message already on the pop-up is replaced by this fixed text.
            message = "VPN hub successfully restarted."
            onDismiss = RestartHubSuccessPopUpDismiss(model)
        }
    }
}
