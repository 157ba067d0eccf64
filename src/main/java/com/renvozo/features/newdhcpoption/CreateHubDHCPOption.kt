/*
 * Suspending contract that adds a DHCP option of a given type for a hub, with the callback getting
 * InputError, Error, or a Completed or Pending that always carries a message.
 */
package com.renvozo.features.newdhcpoption

interface CreateHubDHCPOption {
    suspend operator fun invoke(hubId: Int, ip: String, type: DHCPType, onResponse: (Response) -> Unit)

    sealed class Response {
        data class InputError(val ip: String? = null): Response()
        data class Error(val message: String? = null): Response()
        data class Completed(val message: String): Response()
        data class Pending(val message: String) : Response()
    }
}
