/*
 * Declares a suspending lookup of a hub's general info by id, returning content or one of two
 * failure kinds.
 */
package com.renvozo.features.vpnhubs.details.general_info

interface GetHubGeneralInfo {

    suspend operator fun invoke(hubId: Int): Response

    sealed class Response {
        data class Content(val info: GeneralInfo) : Response()
        data class Error(val message: String? = null) : Response()
        data class InsufficientPermissions(val message: String) : Response()
    }
}
