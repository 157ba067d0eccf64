/*
 * Suspending callable that, given a hub id, returns an error, a permission refusal with message,
 * or sessions.
 */
package com.renvozo.features.activehubsessions

interface GetActiveHubSessions {
    sealed class Response {
        data object Error : Response()
        data class InsufficientPermissions(val message: String) : Response()
        data class Content(val sessions: List<ActiveSession>) : Response()
    }

    suspend operator fun invoke(hubId: Int): Response
}
