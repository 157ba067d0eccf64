/*
 * Dismiss handler for the set-to-DHCP error pop-up; it closes the view model's pop-up.
 */
package com.renvozo.features.vpnhubs.details.clients

class SetToDhcpErrorOnDismiss(
    private val viewModel: ClientsViewModel
): (()->Unit) {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }

}
