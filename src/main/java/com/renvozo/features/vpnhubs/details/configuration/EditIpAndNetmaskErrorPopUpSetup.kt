/*
 * Marks a pop-up as an error with the given text and a dismiss handler that closes it.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class EditIpAndNetmaskErrorPopUpSetup(
    private val message: String,
    private val model: ConfigurationViewModel
): (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.apply {
            type = PopUp.Type.ERROR
            // The qualified label selects this class's field, because inside apply a bare message
            // means the pop-up's own property.
            this.message = this@EditIpAndNetmaskErrorPopUpSetup.message
            onDismiss = EditIpAndNetmaskErrorPopUpDismiss(model)
        }
    }
}
