/*
 * Dismiss callback for error pop-ups that closes them through the view model's pop-up controller.
 */
package com.renvozo.features.remote.access.list

internal class ErrorPopUpDismiss(
    private val viewModel: RemoteAccessListViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
