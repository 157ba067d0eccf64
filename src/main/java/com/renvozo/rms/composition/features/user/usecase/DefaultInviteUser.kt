/*
 * Sends an invitation through the invitation service and turns API validation errors into either
 * messages for the company, email and role fields or one general error. The service takes role,
 * email and company id in that order, unlike this method's parameters.
 */
package com.renvozo.rms.composition.features.user.usecase

import com.renvozo.features.users.invitations.usecase.InviteUser
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.user.invites.InvitationService

class DefaultInviteUser(
    private val invitationService: InvitationService
) : InviteUser {

    override suspend operator fun invoke(companyId: Int, email: String, role: String): InviteUser.Response {
        return when (val result = invitationService.inviteUser(role, email, companyId)) {
            is RMSResult.Success -> InviteUser.Response.Success
            is RMSResult.InsufficientPermissions -> InviteUser.Response.Error("You don't have permission to invite users!")
            is RMSResult.ApiError -> {
                var companyErrorMessage: String? = null
                var emailErrorMessage: String? = null
                var roleErrorMessage: String? = null
                // Each error's source picks a field; if two errors share a source the last one
                // wins, and unknown sources are ignored.
                result.error.errors?.forEach { error ->

                    // An existing invitation is reported as a general error rather than a field error
                    if (error.code == "ALREADY_EXISTS") {
                        // This return leaves invoke at once, so field messages gathered from
                        // earlier errors are dropped.
                        return InviteUser.Response.Error(error.message)
                    }

                    if(error.source == "company") {
                        companyErrorMessage = error.message
                    }

                    if(error.source == "email") {
                        emailErrorMessage = error.message
                    }

                    if (error.source == "role") {
                        roleErrorMessage = error.message
                    }
                }

                // With no recognised field errors, or a null error list, the response falls back
                // to a generic error.
                if (companyErrorMessage != null || emailErrorMessage != null || roleErrorMessage != null) {
                    InviteUser.Response.InputError(companyErrorMessage, emailErrorMessage, roleErrorMessage)
                } else {
                    InviteUser.Response.Error()
                }
            }
            else -> InviteUser.Response.Error()
        }
    }
}
