/*
 * Sends an invitation again for the same company, email and role, marks it as loading meanwhile,
 * and reports the outcome.
 */
package com.renvozo.features.users.invitations

import com.renvozo.features.users.invitations.usecase.InviteUser

internal suspend fun InvitationsListViewModel.resendInvitationRequest(
    invitation: InvitationModel
) {
    invitation.setLoading(true)
    // The state is cast to InvitationModel.State on each read of company, email and role.
    val response = inviteUser(
        (invitation.state.value as InvitationModel.State).company.id,
        (invitation.state.value as InvitationModel.State).email,
        (invitation.state.value as InvitationModel.State).role.key
    )
    // Loading is cleared before the result is handled, so it ends whatever the response.
    invitation.setLoading(false)

    if (response is InviteUser.Response.Success) {
        onNewInvitation()
    } else if (response is InviteUser.Response.InputError) {
        showErrorPopUp("Unable to invite user, try again.")
    } else if (response is InviteUser.Response.Error) {
        showErrorPopUp(
            message = response.message ?: "Unable to invite user, try again."
        )
    }
}
