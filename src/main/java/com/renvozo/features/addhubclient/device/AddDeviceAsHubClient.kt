/*
 * Declares a suspending call that attaches a device to a hub and reports success, a general error
 * or a permission refusal.
 */
package com.renvozo.features.addhubclient.device

interface AddDeviceAsHubClient {

    sealed class Response {
        data object Success : Response()
        data class Error(val message: String? = null) : Response()
        data class InsufficientPermissions(val message: String) : Response()
    }

    suspend operator fun invoke(hubId: Int, deviceId: Int): Response
}
