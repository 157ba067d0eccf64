/*
 * Suspending call adding an IP/netmask device for a hub user, returning Success or Error.
 */
package com.renvozo.features.addvpndevice

interface AddVPNDevice {
    sealed class Response {
        data object Success : Response()
        data class Error(val message: String? = null) : Response()
    }

    suspend operator fun invoke(ip: String, netmask: String, hubId: Int, hubUserId: Int): Response
}
