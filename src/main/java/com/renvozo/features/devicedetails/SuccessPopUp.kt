/*
 * Configures a pop-up as a fixed device-updated success message whose dismissal goes through the
 * model's pop-up controller.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

class SuccessPopUp(private val model: DeviceDetailsViewModel) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "Device updated successfully!"
        popUp.onDismiss = { model.popUpController.dismiss() }
    }
}
