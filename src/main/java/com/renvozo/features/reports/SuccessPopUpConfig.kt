/*
 * Configures a pop-up as a success that shows the given message and, when dismissed, closes it
 * through the view model's controller.
 */
package com.renvozo.features.reports

import com.renvozo.alerts.pop_up.PopUp

internal class SuccessPopUpConfig(
    private val message: String,
    private val viewModel: ReportsViewModel
) : (PopUp) -> Unit {

    override operator fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.SUCCESS
        popUp.message = message
        popUp.onDismiss = {
            viewModel.popUpController.dismiss()
        }
    }
}
