/*
 * Deletes a VPN hub user through VPNUserService and turns the socket result into a RemoveVPNClient
 * response. Success maps to Success, a PreChannelError may carry a message, and any other result
 * falls to Error() with its default arguments.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.vpnhubs.details.clients.usecase.RemoveVPNClient
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService

class DefaultRemoveVPNClient(
    private val vpnUserService: VPNUserService,
) : RemoveVPNClient {
    override suspend fun invoke(id: Int): RemoveVPNClient.Response {

        val response = vpnUserService.deleteVPNUserFromHub(id)

        return when (response) {
            is RMSSocketResult.Success -> RemoveVPNClient.Response.Success
            is RMSSocketResult.PreChannelError -> RemoveVPNClient.Response.Error(
                message = if (response.error is RMSSocketError.InsufficientPermissions)
                    "You don't have permission to delete VPN hub users!"
                else
                    null
            )

            else -> RemoveVPNClient.Response.Error()
        }
    }
}
