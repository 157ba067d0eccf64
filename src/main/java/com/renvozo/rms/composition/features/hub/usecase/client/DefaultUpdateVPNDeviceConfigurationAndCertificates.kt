/*
 * Asks VPNService.syncVPNConfigToDevice to sync the VPN configuration for one hub and device, then
 * reports the outcome as an UpdateVPNDeviceConfigurationAndCertificates.Response. It calls
 * VPNService rather than VPNUserService and needs both a hub id and a device id.
 */
package com.renvozo.rms.composition.features.hub.usecase.client

import com.renvozo.features.vpnhubs.details.clients.usecase.UpdateVPNDeviceConfigurationAndCertificates
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.vpn.RMSSocketResult
import com.renvozo.rms.services.vpn.VPNService

class DefaultUpdateVPNDeviceConfigurationAndCertificates(
    private val vpnService: VPNService
) : UpdateVPNDeviceConfigurationAndCertificates {

    override suspend fun invoke(
        hubId: Int,
        deviceId: Int,
    ): UpdateVPNDeviceConfigurationAndCertificates.Response {

        val response = vpnService.syncVPNConfigToDevice(hubId, deviceId)

        return when (response) {
            is RMSSocketResult.Success -> UpdateVPNDeviceConfigurationAndCertificates.Response.Success
            is RMSSocketResult.PreChannelError -> {
                // Only a permissions failure raised before the channel gets a message; other
                // PreChannelErrors pass null, and any remaining result falls to Error() with its
                // default arguments.
                if (response.error is RMSSocketError.InsufficientPermissions) {
                    UpdateVPNDeviceConfigurationAndCertificates.Response.Error(message = "You don't have permission to perform this action!")
                } else {
                    UpdateVPNDeviceConfigurationAndCertificates.Response.Error(message = null)
                }
            }

            else -> UpdateVPNDeviceConfigurationAndCertificates.Response.Error()
        }
    }
}
