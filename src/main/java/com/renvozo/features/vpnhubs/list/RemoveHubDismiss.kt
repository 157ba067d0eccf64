/*
 * Dismiss handler with the same body as NewHubPopUpDismiss: it dismisses through the controller.
 */
package com.renvozo.features.vpnhubs.list

internal class RemoveHubDismiss(private val viewModel: VPNHubsViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
