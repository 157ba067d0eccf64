/*
 * Creates a custom VPN hub user with the given username and maps the socket result to the
 * add-client response. Errors reported after the channel opens are passed through unchanged.
 * Failures before the channel opens become one of three responses: a username input error, a
 * permission error or a generic error with no detail.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.addhubclient.customuser.AddCustomUserAsHubClient
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService

internal class DefaultAddCustomUserAsHubClient(
    private val vpnUserService: VPNUserService,
) : AddCustomUserAsHubClient {

    override suspend operator fun invoke(
        hubId: Int,
        username: String,
    ): AddCustomUserAsHubClient.Response {
        return when (val result = vpnUserService.createVPNHubCustomUser(
            hubId,
            username,
        )) {
            is RMSSocketResult.Success -> AddCustomUserAsHubClient.Response.Success
            is RMSSocketResult.Error -> AddCustomUserAsHubClient.Response.Error(result.error)
            is RMSSocketResult.PreChannelError -> {
                val error = result.error
                // Only an API error can produce an input error. Messages from any other source are
                // ignored, so an API error whose error list is null or has no username entry
                // becomes a generic error.
                if (error is RMSSocketError.ApiError) {
                    // The last error reported for the "username" field wins
                    val errorMessage = error.error.errors
                        ?.lastOrNull { it.source == "username" }
                        ?.message

                    errorMessage?.let {
                        AddCustomUserAsHubClient.Response.InputError(it)
                    } ?: AddCustomUserAsHubClient.Response.Error(null)
                } else if (error is RMSSocketError.InsufficientPermissions) {
                    AddCustomUserAsHubClient.Response.InsufficientPermissions(
                        "You don't have permission to create VPN hub users!"
                    )
                } else {
                    // Any other pre-channel error reaches the caller as a generic error without
                    // its cause.
                    AddCustomUserAsHubClient.Response.Error(null)
                }
            }
            else -> AddCustomUserAsHubClient.Response.Error(null)
        }
    }
}
