/*
 * Turns a pop-up into a success notice whose dismiss handler closes it again.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class DhcpOptionAddedPopUpSetup(
    private val model: ConfigurationViewModel
): (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.apply {
            type = PopUp.Type.SUCCESS
            // A message already set on the pop-up is kept, and only a null one falls back to this
            // default text.
            message = popUp.message ?: "Successfully added DHCP option."
            onDismiss = DhcpOptionAddedPopUpDismiss(model)
        }
    }
}
