/*
 * Maps a device's endpoint connections from the serialized field named data onto the connections
 * property.
 */
package com.renvozo.rms.services.device.access.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceConnectedPortsResponse(
    @SerialName("data") val connections: List<DeviceEndpointResponse>
)
