/*
 * Builds a POST request that adds a set of devices to one hub. The device IDs are put into the
 * body at construction. build then encodes them as JSON and places the hub ID in the path.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class AddDevicesToVPNHub internal constructor(
    private val hubId: Int,
    deviceIds: Set<Int>
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            VPNValue.DeviceIds(deviceIds)
        )
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/${hubId}/devices",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
