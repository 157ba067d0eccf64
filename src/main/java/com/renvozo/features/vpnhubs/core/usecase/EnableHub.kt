/*
 * Suspending enable call taking a hub id and a nullable duration in seconds; the outcome arrives
 * through the completion callback.
 */
package com.renvozo.features.vpnhubs.core.usecase

interface EnableHub {
    suspend operator fun invoke(hubId: Int, durationInSeconds: Int?, completion: (Response) -> Unit)

    sealed interface Response {
        data object Success : Response
        data class Error(val message: String? = null) : Response
    }
}
