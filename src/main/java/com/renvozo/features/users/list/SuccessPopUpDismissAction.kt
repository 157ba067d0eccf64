/*
 * Dismisses the view model's pop-up when a success pop-up is closed.
 */
package com.renvozo.features.users.list

internal class SuccessPopUpDismissAction(
    private val viewModel: UsersListViewModel,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
