/*
 * Builds a DELETE request that removes devices from one hub. The device IDs go into a JSON body at
 * construction, not into the path. The path carries only the hub ID.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class DeleteDevicesFromVPNHub internal constructor(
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
        method = HttpMethod.DELETE,
        path = "vpn/hubs/${hubId}/devices",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
