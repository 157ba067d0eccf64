/*
 * Contract for inviting an email to a company with a role, returning success, an error or field
 * errors.
 */
package com.renvozo.features.users.invitations.usecase

interface InviteUser {

    suspend operator fun invoke(
        companyId: Int,
        email: String,
        role: String
    ): Response

    sealed class Response {
        data object Success : Response()
        data class Error(val message: String? = null) : Response()
        /**
         * Holds one nullable message for each input: company, email and role.
         */
        data class InputError(
            val companyError: String?,
            val emailError: String?,
            val roleError: String?
        ) :
            Response()
    }
}
