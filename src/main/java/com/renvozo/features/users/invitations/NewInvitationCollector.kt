/*
 * Reacts to a new-invitation signal by notifying the callback controller and then the view model.
 */
package com.renvozo.features.users.invitations

import kotlinx.coroutines.flow.FlowCollector

internal class NewInvitationCollector(
    private val viewModel: InvitationsListViewModel
) : FlowCollector<Unit?> {
    override suspend fun emit(value: Unit?) {
        // Null values carry no event and are skipped.
        if (value != null) {
            viewModel.newInvitationCallbackController.onReceived()
            viewModel.onNewInvitation()
        }
    }
}
