/*
 * Suspending contract that loads a hub's routes, reporting them or an empty, error or permissions
 * result.
 */
package com.renvozo.features.vpnhubs.details.routes

fun interface GetHubRoutes {
    suspend operator fun invoke(hubId: Int): Response

    sealed class Response {
        data class Error(val message: String? = null) : Response()
        /**
         * Unlike Error, this result always carries a message.
         */
        data class InsufficientPermissions(val message: String) : Response()
        data class Success(val data: List<HubRoute>) : Response()
        data object Empty : Response()
    }
}
