/*
 * Wraps the tag-update success setup in a PopUp and shows it through the view model's pop-up
 * controller. It returns once show returns.
 */
package com.renvozo.features.vpnhubs.list

import com.renvozo.alerts.pop_up.PopUp

internal class UpdateHubTagsSuccessShow(private val viewModel: VPNHubsViewModel) {
    suspend operator fun invoke() {
        viewModel.popUpController.show(
            PopUp(
                UpdateHubTagsSuccessPopUp(
                    viewModel
                )
            )
        )
    }
}
