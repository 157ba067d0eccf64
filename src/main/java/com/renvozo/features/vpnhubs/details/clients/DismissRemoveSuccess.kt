/*
 * Closes the remove-success pop-up through the view model's pop-up controller when it is
 * dismissed.
 */
package com.renvozo.features.vpnhubs.details.clients

internal class DismissRemoveSuccess(
    private val viewModel: ClientsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
