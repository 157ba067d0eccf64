/*
 * Closes the remove-failure pop-up through the view model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.clients

internal class DismissRemoveError(
    private val viewModel: ClientsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
