/*
 * Scans a device's Ethernet ports through the device access service and reports the connected
 * endpoints to the caller's onResponse callback. A Completed response is mapped entry by entry
 * into Endpoint values. Error and Unresolved responses, and any error that is not about
 * permissions, become a plain Error. A permission error becomes InsufficientPermissions with a
 * message, and Pending responses are ignored.
 */
package com.renvozo.rms.composition.features.hub.usecase

import com.renvozo.features.addvpndevice.ScanDeviceForVPNEndpoints
import com.renvozo.rms.services.device.access.DeviceAccessService
import com.renvozo.rms.services.device.access.value.DevicePortType
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultScanDeviceForVPNEndpoints(
    private val deviceAccessService: DeviceAccessService,
) : ScanDeviceForVPNEndpoints {

    override suspend fun invoke(
        id: Int,
        onResponse: (ScanDeviceForVPNEndpoints.Response) -> Unit
    ) {
        deviceAccessService.getInformationAboutDeviceConnectedPorts(
            deviceId = id,
            type = DevicePortType.ETHERNET,
            onResponse = {
                when (it) {
                    is RMSSocketResponse.Completed -> {
                        // Endpoints keep the order of the connections list, and an empty list
                        // still produces Completed with no endpoints.
                        onResponse(
                            ScanDeviceForVPNEndpoints.Response.Completed(
                                it.content.connections.map { response ->
                                    ScanDeviceForVPNEndpoints.Endpoint(
                                        ip = response.ip.ifEmpty { "-" },
                                        mac = response.mac.ifEmpty { "-" },
                                        vendor = response.vendor.ifEmpty { "-" }
                                    )
                                }
                            )
                        )
                    }

                    is RMSSocketResponse.Error, RMSSocketResponse.Unresolved -> {
                        onResponse(ScanDeviceForVPNEndpoints.Response.Error())
                    }

                    is RMSSocketResponse.Pending -> {}
                }
            },
            onError = {
                when (it) {
                    is RMSSocketError.InsufficientPermissions -> onResponse(
                        ScanDeviceForVPNEndpoints.Response.InsufficientPermissions(
                            "You don't have permission to perform this action!"
                        )
                    )
                    else -> onResponse(ScanDeviceForVPNEndpoints.Response.Error())
                }
            }
        )
    }

}
