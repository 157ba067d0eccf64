/*
 * Closes the toggle-failure pop-up through the view model's pop-up controller.
 */
package com.renvozo.features.vpnhubs.details.clients

internal class DismissToggleError(
    private val viewModel: ClientsViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
