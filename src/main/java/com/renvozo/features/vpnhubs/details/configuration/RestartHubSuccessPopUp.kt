/*
 * Shows the hub-restarted success pop-up through the model's controller, with
 * RestartHubSuccessPopUpSetup fixing its type, text and dismiss handler.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class RestartHubSuccessPopUp(
    private val model: ConfigurationViewModel
) {
    suspend fun show() {
        model.popUpController.show(
            popUp = PopUp(
                configuration = RestartHubSuccessPopUpSetup(
                    model = model
                )
            )
        )
    }
}
