/*
 * Shows the DHCP-option-added success pop-up through the model's pop-up controller, letting
 * DhcpOptionAddedPopUpSetup fill in its fields.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class DhcpOptionAddedPopUp(
    private val model: ConfigurationViewModel
) {
    suspend fun show() {
        model.popUpController.show(
            popUp = PopUp(
                configuration = DhcpOptionAddedPopUpSetup(
                    model = model
                )
            )
        )
    }
}
