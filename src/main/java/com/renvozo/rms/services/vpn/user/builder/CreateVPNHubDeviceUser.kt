/*
 * Builds the POST request that attaches one device to a VPN hub. The hub id goes into the path,
 * and the device id goes into the JSON body.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class CreateVPNHubDeviceUser internal constructor(
    private val hubId: Int,
    deviceId: Int,
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        with(bodyValues) {
            // The single device id is wrapped in a one-element set because DeviceIds takes a set.
            put(VPNUserValue.DeviceIds(setOf(deviceId)))
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/$hubId/devices",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
