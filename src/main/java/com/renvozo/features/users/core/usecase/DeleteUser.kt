/*
 * Declares deleting a user by id, with three outcomes: success, a permission refusal carrying a
 * message, or an error whose message may be null.
 */
package com.renvozo.features.users.core.usecase

interface DeleteUser {

    suspend operator fun invoke(userId: Int): Response

    sealed interface Response {
        data class Error(
            val message: String? = null
        ) : Response

        data class InsufficientPermissions(
            val message: String
        ) : Response

        data object Success : Response
    }
}
