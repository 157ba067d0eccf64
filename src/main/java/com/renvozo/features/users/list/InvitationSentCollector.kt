/*
 * Reacts to invitation-sent emissions: each non-null value notifies the invitation callback
 * controller, then shows a success pop-up.
 */
package com.renvozo.features.users.list

import kotlinx.coroutines.flow.FlowCollector

internal class InvitationSentCollector(
    private val viewModel: UsersListViewModel
): FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        // Null emissions are ignored.
        if (value != null) {
            viewModel.newInvitationCallbackController.onReceived()
            viewModel.showSuccessPopUp("Invite sent successfully.")
        }
    }
}
