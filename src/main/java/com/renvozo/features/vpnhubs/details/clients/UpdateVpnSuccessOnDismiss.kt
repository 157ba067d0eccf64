/*
 * Dismiss handler for the VPN update success pop-up; it closes the view model's pop-up.
 */
package com.renvozo.features.vpnhubs.details.clients

class UpdateVpnSuccessOnDismiss(
    private val viewModel: ClientsViewModel
) : (() -> Unit) {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
