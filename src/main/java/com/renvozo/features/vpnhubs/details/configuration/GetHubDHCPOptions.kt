/*
 * Suspending contract that fetches a hub's DHCP options, separating a found list, no options, a
 * bare error and missing permissions.
 */
package com.renvozo.features.vpnhubs.details.configuration

interface GetHubDHCPOptions {

    suspend operator fun invoke(hubId: Int): Response

    sealed interface Response {
        data class Success(val data: List<DHCPOption>) : Response

        data object Error : Response

        data object Empty : Response

        data class InsufficientPermissions(val message: String): Response
    }
}
