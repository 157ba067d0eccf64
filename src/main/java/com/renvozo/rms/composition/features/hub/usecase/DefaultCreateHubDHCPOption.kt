/*
 * Creates a DHCP option on a VPN hub. It converts the feature's WINS or DNS choice into the
 * service's option type and passes the service's callbacks on through a single response callback.
 * Socket responses map directly. Failures become an IP field error, a permission message or a
 * generic error.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.newdhcpoption.CreateHubDHCPOption
import com.renvozo.features.newdhcpoption.DHCPType
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse
import com.renvozo.rms.services.vpn.dhcp.VPNDHCPService
import com.renvozo.rms.services.vpn.dhcp.value.DHCPOptionType

class DefaultCreateHubDHCPOption(
    private val vpnDHCPService: VPNDHCPService,
) : CreateHubDHCPOption {
    override suspend fun invoke(
        hubId: Int,
        ip: String,
        type: DHCPType,
        onResponse: (CreateHubDHCPOption.Response) -> Unit,
    ) {
        vpnDHCPService.createVPNHubDHCPOption(
            hubId = hubId,
            type = when (type) {
                // The mapping has no else branch, so a new DHCPType value stops compilation until
                // it is mapped to a DHCPOptionType.
                DHCPType.WINS -> DHCPOptionType.WINS
                DHCPType.DNS -> DHCPOptionType.DNS
            },
            ipAddress = ip,
            onResponse = {
                onResponse.invoke(
                    when (it) {
                        is RMSSocketResponse.Completed -> CreateHubDHCPOption.Response.Completed(it.content.message)
                        is RMSSocketResponse.Pending -> CreateHubDHCPOption.Response.Pending(it.value.orEmpty())
                        is RMSSocketResponse.Error -> CreateHubDHCPOption.Response.Error(it.value)
                        else -> CreateHubDHCPOption.Response.Error()
                    }
                )
            },
            onError = {
                when (it) {
                    is RMSSocketError.ApiError -> {
                        var ipError: String? = null
                        // Only errors whose source is ip are kept; a null list counts as empty,
                        // and when there are several, the last ip message wins.
                        for (error in it.error.errors.orEmpty()) {
                            if (error.source == "ip") {
                                ipError = error.message
                            }
                        }
                        // API errors on other fields, or no errors at all, end as a generic error
                        // rather than an InputError.
                        if (ipError == null) {
                            onResponse(CreateHubDHCPOption.Response.Error())
                        } else {
                            onResponse(CreateHubDHCPOption.Response.InputError(ipError))
                        }
                    }
                    is RMSSocketError.InsufficientPermissions -> {
                        // Here a permission failure is reported as a plain Error carrying the
                        // message, not as a separate response type.
                        onResponse(CreateHubDHCPOption.Response.Error("You don't have permission to create VPN hub DHCP!"))
                    }
                    else -> {
                        onResponse(CreateHubDHCPOption.Response.Error())
                    }
                }
            }
        )
    }
}
