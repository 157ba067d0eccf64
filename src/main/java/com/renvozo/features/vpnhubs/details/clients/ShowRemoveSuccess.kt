/*
 * Shows the removal success pop-up, configured by RemoveSuccessPopUp, through the view model's
 * pop-up controller, suspending while show runs.
 */
package com.renvozo.features.vpnhubs.details.clients

import com.renvozo.alerts.pop_up.PopUp

internal suspend fun showRemoveSuccess(
    viewModel: ClientsViewModel,
) {
    viewModel.popUpController.show(
        popUp = PopUp(
            configuration = RemoveSuccessPopUp(
                viewModel = viewModel,
            )
        )
    )
}
