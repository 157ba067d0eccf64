/*
 * Changes a VPN hub's IP and netmask through the VPN service and reports the outcome through one
 * callback. Socket responses map directly onto completed, pending or error results. Failures
 * arrive through onError, where API validation errors are split into separate IP and netmask
 * messages so each input can show its own error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.change_vpn_server_configuration.ChangeVPNServerConfiguration
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.VPNService

class DefaultChangeVPNServerConfiguration(
    private val vpnService: VPNService,
) : ChangeVPNServerConfiguration {
    override suspend fun invoke(
        hubId: Int,
        ip: String,
        netmask: String,
        onResponse: (ChangeVPNServerConfiguration.Response) -> Unit,
    ) {
        // A pending response with no value is passed on as an empty string, so Pending never
        // carries null.
        vpnService.changeVPNHubSettings(
            hubId = hubId,
            ip = ip,
            netmask = netmask,
            onResponse = {
                onResponse.invoke(
                    when (it) {
                        is RMSSocketResponse.Completed -> ChangeVPNServerConfiguration.Response.Completed(it.content.message)
                        is RMSSocketResponse.Pending -> ChangeVPNServerConfiguration.Response.Pending(it.value.orEmpty())
                        is RMSSocketResponse.Error -> ChangeVPNServerConfiguration.Response.Error(it.value)
                        else -> ChangeVPNServerConfiguration.Response.Error()
                    }
                )
            },
            onError = {
                when (it) {
                    is RMSSocketError.ApiError -> {
                        var ipError: String? = null
                        var subnetError: String? = null
                        // A null error list is treated as empty, and if several errors share a
                        // source, the last one's message is kept.
                        for (error in it.error.errors.orEmpty()) {
                            if (error.source == "ip") {
                                ipError = error.message
                            }
                            if (error.source == "netmask") {
                                subnetError = error.message
                            }
                        }
                        // If the API errors name neither ip nor netmask, for example only some
                        // other field, the caller gets a generic error instead of an empty
                        // InputError.
                        if (ipError == null && subnetError == null) {
                            onResponse(ChangeVPNServerConfiguration.Response.Error())
                        } else {
                            onResponse(ChangeVPNServerConfiguration.Response.InputError(ipError, subnetError))
                        }
                    }
                    is RMSSocketError.InsufficientPermissions -> {
                        // Unlike the other failures, a missing permission gets its own response
                        // type with a fixed message.
                        onResponse(ChangeVPNServerConfiguration.Response.InsufficientPermissions("You don't have permission to update VPN hubs!"))
                    }
                    else -> {
                        onResponse(ChangeVPNServerConfiguration.Response.Error())
                    }
                }
            }
        )
    }
}
