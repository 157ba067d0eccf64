/*
 * Dismisses the view model's pop-up when an error pop-up is closed.
 */
package com.renvozo.features.users.list

internal class ErrorPopUpDismissAction(
    private val viewModel: UsersListViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
