/*
 * Suspending restart call for a hub id; the completion callback receives Success or an Error with
 * an optional message.
 */
package com.renvozo.features.vpnhubs.core.usecase

interface RestartHub {
    suspend operator fun invoke(hubId: Int, completion: (Response) -> Unit)

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
