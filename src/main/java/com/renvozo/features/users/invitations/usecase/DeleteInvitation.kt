/*
 * Contract for deleting an invitation by id, reporting success, an error or a permissions refusal.
 */
package com.renvozo.features.users.invitations.usecase

interface DeleteInvitation {

    suspend operator fun invoke(id: Int): Response

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
        /**
         * Unlike Error, its message is not nullable.
         */
        data class InsufficientPermissions(val message: String) :
            Response
    }
}
