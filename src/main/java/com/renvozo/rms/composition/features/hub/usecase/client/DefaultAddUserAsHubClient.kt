/*
 * Adds an existing user as a client of a VPN hub through the VPN user service and maps the socket
 * result to the add-user response. Errors after the channel opens keep their detail, while
 * pre-channel failures become a permission message or a generic error.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.addhubclient.rmsuser.AddUserAsHubClient
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService

internal class DefaultAddUserAsHubClient(
    private val vpnUserService: VPNUserService,
) : AddUserAsHubClient {

    override suspend operator fun invoke(
        hubId: Int,
        userId: Int,
    ): AddUserAsHubClient.Response {
        return when (val result = vpnUserService.createVPNHubUser(
            hubId,
            userId,
        )) {
            is RMSSocketResult.Success -> AddUserAsHubClient.Response.Success
            is RMSSocketResult.Error -> AddUserAsHubClient.Response.Error(result.error)
            is RMSSocketResult.PreChannelError -> {
                // A pre-channel permission failure gets a fixed message. Any other pre-channel
                // error, including an API error with field messages, becomes a generic error and
                // loses its detail.
                if (result.error is RMSSocketError.InsufficientPermissions) {
                    AddUserAsHubClient.Response.InsufficientPermissions(
                        "You don't have permission to create VPN hub users!"
                    )
                } else {
                    AddUserAsHubClient.Response.Error()
                }
            }
            else -> AddUserAsHubClient.Response.Error()
        }
    }
}
