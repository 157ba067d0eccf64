/*
 * Dismiss callback that tells the view model's pop-up controller to dismiss.
 */
package com.renvozo.features.users.invitations

class SuccessPopUpDismiss(
    private val viewModel: InvitationsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.popUpController.dismiss()
    }
}
