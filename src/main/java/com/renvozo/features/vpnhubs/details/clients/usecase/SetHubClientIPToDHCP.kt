/*
 * Suspending operator contract that sets one client's IP to DHCP by clientId and answers Success
 * or an Error with an optional message.
 */
package com.renvozo.features.vpnhubs.details.clients.usecase

interface SetHubClientIPToDHCP {
    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(clientId: Int): Response
}
