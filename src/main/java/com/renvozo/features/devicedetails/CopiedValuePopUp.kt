/*
 * Sets up a PopUp builder as an info notice naming the copied value; dismissing it closes it
 * through the view model's popUpController.
 */
package com.renvozo.features.devicedetails

import com.renvozo.alerts.pop_up.PopUp

class CopiedValuePopUp(
    private val textKey: String,
    private val viewModel: DeviceDetailsViewModel
): (PopUp) -> Unit {
    override fun invoke(builder: PopUp) {
        builder.type = PopUp.Type.INFO
        builder.message = "$textKey copied to the clipboard!"
        builder.onDismiss = { viewModel.popUpController.dismiss() }
    }
}
