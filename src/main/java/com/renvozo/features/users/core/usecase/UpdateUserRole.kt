/*
 * Declares changing a user's role, which is passed as a string, and returns success or an error
 * whose message may be null.
 */
package com.renvozo.features.users.core.usecase

interface UpdateUserRole {

    suspend operator fun invoke(userId: Int, role: String): Response

    sealed interface Response {

        data object Success : Response

        data class Error(
            val message: String? = null
        ) : Response
    }
}
