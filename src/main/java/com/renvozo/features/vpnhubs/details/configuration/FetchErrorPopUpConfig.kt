/*
 * Sets up an error pop-up that shows the given message unchanged. When dismissed, it closes
 * through the view model's shared popUpController.
 */
package com.renvozo.features.vpnhubs.details.configuration

import com.renvozo.alerts.pop_up.PopUp

class FetchErrorPopUpConfig(
    private val message: String,
    private val viewModel: ConfigurationViewModel,
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = message
        popUp.onDismiss = { viewModel.popUpController.dismiss() }
    }
}
