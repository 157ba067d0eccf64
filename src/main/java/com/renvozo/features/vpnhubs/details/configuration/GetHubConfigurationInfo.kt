/*
 * Suspending contract that fetches a hub's IP and netmask by id; failure is either a bare error or
 * an insufficient-permissions message.
 */
package com.renvozo.features.vpnhubs.details.configuration

interface GetHubConfigurationInfo {

    suspend operator fun invoke(hubId: Int): Response

    sealed interface Response {
        data class Success(val data: HubConfigurationInfo) : Response

        data object Error : Response

        data class InsufficientPermissions(val message: String): Response
    }
}
