/*
 * Deletes a user invitation through the invitation service and turns the service result into the
 * use case's response type.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.users.invitations.usecase.DeleteInvitation
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.invites.InvitationService

internal class DefaultDeleteInvitation(private val invitationService: InvitationService) :
    DeleteInvitation {
    override suspend fun invoke(id: Int): DeleteInvitation.Response {
        // Only success and insufficient permissions are told apart; every other result becomes a
        // generic Error with no message.
        return when (invitationService.deleteInvitation(id)) {
            is RMSResult.Success -> DeleteInvitation.Response.Success
            is RMSResult.InsufficientPermissions -> DeleteInvitation.Response.InsufficientPermissions("You don't have permission to delete user invitations!")
            else -> DeleteInvitation.Response.Error()
        }
    }
}
