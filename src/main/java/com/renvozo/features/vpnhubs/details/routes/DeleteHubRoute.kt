/*
 * Suspending single-method contract that deletes one route of a hub and reports success or an
 * error.
 */
package com.renvozo.features.vpnhubs.details.routes

fun interface DeleteHubRoute {
    suspend operator fun invoke(hubId: Int, ipAddress: String, netmask: String, hubUserId: Int): Response

    sealed interface Response {
        data class Error(val message: String? = null) : Response
        data object Success : Response
    }
}
