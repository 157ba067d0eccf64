/*
 * Dismiss callback for the tag-update error pop-up; closes the view model's shared pop-up
 * controller.
 */
package com.renvozo.features.vpnhubs.list

internal class UpdateHubTagsErrorDismiss(private val viewModel: VPNHubsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
