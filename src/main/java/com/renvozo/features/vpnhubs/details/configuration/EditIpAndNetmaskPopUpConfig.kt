/*
 * Sets up a success pop-up after an edit. It shows the given message, or a default when that is
 * null, and closes through the view model's popUpController.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class EditIpAndNetmaskPopUpConfig(
    private val message: String?,
    private val viewModel: ConfigurationViewModel,
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = message ?: "VPN hub data successfully updated."
        popUp.onDismiss = {
            viewModel.popUpController.dismiss()
        }
    }
}
