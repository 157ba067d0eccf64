/*
 * Suspending operator contract that removes a client by id and answers Success or an Error whose
 * message may be null.
 */
package com.renvozo.features.vpnhubs.details.clients.usecase

interface RemoveVPNClient {
    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }

    suspend operator fun invoke(id: Int): Response
}
