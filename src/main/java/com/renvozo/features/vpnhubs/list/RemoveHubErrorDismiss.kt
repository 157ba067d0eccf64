/*
 * Dismiss callback for the remove-hub error pop-up; closes the view model's shared pop-up
 * controller.
 */
package com.renvozo.features.vpnhubs.list

internal class RemoveHubErrorDismiss(private val viewModel: VPNHubsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
