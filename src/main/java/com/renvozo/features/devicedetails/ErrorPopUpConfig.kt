/*
 * Configures a PopUp in place as an error with the given message; dismissing it calls the view
 * model's popUpController.dismiss().
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

internal class ErrorPopUpConfig(
    private val message: String,
    private val model: DeviceDetailsViewModel
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = message
        // The pop-up does not close itself on dismiss; closing it is left to the model's
        // popUpController.
        popUp.onDismiss = { model.popUpController.dismiss() }
    }
}
