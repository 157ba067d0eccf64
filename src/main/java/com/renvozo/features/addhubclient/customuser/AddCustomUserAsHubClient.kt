/*
 * Declares a suspending call that adds a user to a hub by id and username, with separate outcomes
 * for input, permission and other errors.
 */
package com.renvozo.features.addhubclient.customuser

interface AddCustomUserAsHubClient {
    suspend operator fun invoke(hubId: Int, username: String): Response

    sealed class Response {
        data class InputError(val value: String) : Response()
        data class InsufficientPermissions(val message: String) : Response()
        data class Error(val message: String?) : Response()
        data object Success : Response()
    }
}
