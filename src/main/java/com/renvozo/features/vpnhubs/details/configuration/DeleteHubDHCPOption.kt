/*
 * Suspending contract to delete one hub DHCP option; both success and error may carry a message.
 */
package com.renvozo.features.vpnhubs.details.configuration

interface DeleteHubDHCPOption {

    suspend operator fun invoke(hubId: Int, option: DHCPOption): Response

    sealed class Response {
        data class Success(val message: String? = null) : Response()
        data class Error(val message: String? = null) : Response()
    }
}
