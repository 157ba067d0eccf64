/*
 * Declares a suspending call that adds a user to a hub and returns one of three sealed outcomes.
 */
package com.renvozo.features.addhubclient.rmsuser

interface AddUserAsHubClient {

    suspend operator fun invoke(
        hubId: Int,
        userId: Int,
    ): Response

    sealed class Response {
        data object Success : Response()
        data class InsufficientPermissions(val message: String) : Response()
        /**
         * The message defaults to null, so callers must handle a missing text.
         */
        data class Error(val message: String? = null) : Response()
    }
}
