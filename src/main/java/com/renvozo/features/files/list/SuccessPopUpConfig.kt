/*
 * Configures a pop-up as a success with the given message; dismissing it calls the view model's
 * pop-up controller.
 */
package com.renvozo.features.files.list

import com.renvozo.alerts.pop_up.PopUp

internal class SuccessPopUpConfig(
    private val viewModel: FilesViewModel,
    private val message: String
) : (PopUp) -> Unit {
    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = message
        popUp.onDismiss = { viewModel.popUpController.dismiss() }
    }
}
