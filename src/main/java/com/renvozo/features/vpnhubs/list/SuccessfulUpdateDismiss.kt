/*
 * Dismiss callback for the update success pop-up; closes the view model's shared pop-up
 * controller.
 */
package com.renvozo.features.vpnhubs.list

internal class SuccessfulUpdateDismiss(private val viewModel: VPNHubsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
