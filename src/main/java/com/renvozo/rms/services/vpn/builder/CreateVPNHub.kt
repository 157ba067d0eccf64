/*
 * Builds the POST request that creates a hub. The name and zone are required and go into the body
 * at construction. The description and tag IDs are optional fluent setters that add to the same
 * body. Call them before build, because build encodes whatever the body holds at that moment.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class CreateVPNHub internal constructor(
    name: String,
    hubZone: String
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            VPNValue.HubName(name)
        )
        bodyValues.put(
            VPNValue.HubZone(hubZone)
        )
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )

    /** Set the description for VPN Hub */
    fun description(value: String): CreateVPNHub = apply {
        bodyValues.put(
            VPNValue.HubDescription(value)
        )
    }

    /** Sets the tag IDs for VPN Hub */
    fun tagIds(value: Set<Int>): CreateVPNHub = apply {
        bodyValues.put(
            VPNValue.TagIds(value)
        )
    }
}
