/*
 * Shows an error pop-up for an IP and netmask edit, passing the caller's message and the model to
 * EditIpAndNetmaskErrorPopUpSetup.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class EditIpAndNetmaskErrorPopUp(
    private val model: ConfigurationViewModel,
    private val message: String
) {
    suspend fun show() {
        model.popUpController.show(
            popUp = PopUp(
                configuration = EditIpAndNetmaskErrorPopUpSetup(
                    message = message,
                    model = model
                )
            )
        )
    }
}
