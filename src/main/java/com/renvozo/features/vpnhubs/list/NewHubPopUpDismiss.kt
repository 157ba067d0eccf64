/*
 * Dismiss handler that calls dismiss on the view model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.list

internal class NewHubPopUpDismiss(private val viewModel: VPNHubsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
