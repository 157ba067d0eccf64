/*
 * Wraps the remove-hub error setup in a PopUp and hands it to the view model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp
import com.renvozo.features.vpnhubs.core.usecase.RemoveHub

internal class RemoveHubErrorPopUpShow(
    private val response: RemoveHub.Response,
    private val viewModel: VPNHubsViewModel
) {
    /**
     * Returns only after the controller's suspending show call returns.
     */
    suspend operator fun invoke() {
        viewModel.popUpController.show(
            PopUp(
                RemoveHubErrorPopUp(
                    response,
                    viewModel
                )
            )
        )
    }
}
