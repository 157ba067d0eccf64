/*
 * Adds a device as a client of a VPN hub by creating a device user through the VPN user service,
 * then maps the socket result to the add-device response. Errors after the channel opens are
 * forwarded as they are, and failures before it opens are reduced to a permission error or a
 * generic error.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.addhubclient.device.AddDeviceAsHubClient
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.user.VPNUserService

internal class DefaultAddDeviceAsHubClient(
    private val vpnUserService: VPNUserService,
) : AddDeviceAsHubClient {

    override suspend operator fun invoke(
        hubId: Int,
        deviceId: Int,
    ): AddDeviceAsHubClient.Response {
        return when (val result = vpnUserService.createVPNHubDeviceUser(
            hubId,
            deviceId,
        )) {
            is RMSSocketResult.Success -> AddDeviceAsHubClient.Response.Success
            is RMSSocketResult.Error -> AddDeviceAsHubClient.Response.Error(result.error)
            is RMSSocketResult.PreChannelError -> {
                // Before the channel opens, only a permission failure gets its own response. API
                // errors and every other pre-channel error become a generic error, so no field
                // message is shown.
                if (result.error is RMSSocketError.InsufficientPermissions) {
                    AddDeviceAsHubClient.Response.InsufficientPermissions(
                        "You don't have permission to create VPN hub users!"
                    )
                } else {
                    AddDeviceAsHubClient.Response.Error()
                }
            }
            else -> AddDeviceAsHubClient.Response.Error()
        }
    }
}
