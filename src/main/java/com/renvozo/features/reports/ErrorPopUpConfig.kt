/*
 * Configures a pop-up as an error that shows the given message and, when dismissed, closes it
 * through the view model's controller.
 */
package com.renvozo.features.reports

import com.renvozo.alerts.pop_up.PopUp

internal class ErrorPopUpConfig(
    private val message: String,
    private val viewModel: ReportsViewModel
) : (PopUp) -> Unit {

    override fun invoke(popUp: PopUp) {
        popUp.type = PopUp.Type.ERROR
        popUp.message = message
        popUp.onDismiss = {
            viewModel.popUpController.dismiss()
        }
    }

}
