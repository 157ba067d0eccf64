/*
 * Dismiss handler for the VPN update error pop-up; it closes the view model's pop-up.
 */
package com.renvozo.features.vpnhubs.details.clients

class UpdateVpnErrorOnDismiss(
    private val viewModel: ClientsViewModel
): (()->Unit) {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
