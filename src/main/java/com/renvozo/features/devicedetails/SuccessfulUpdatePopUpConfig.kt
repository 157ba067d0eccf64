/*
 * Configures a PopUp in place as a fixed success notice; dismissing it calls the view model's
 * popUpController.dismiss().
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

internal class SuccessfulUpdatePopUpConfig(
    private val model: DeviceDetailsViewModel
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = "Device updated successfully!"
        popUp.onDismiss = { model.popUpController.dismiss() }
    }
}
