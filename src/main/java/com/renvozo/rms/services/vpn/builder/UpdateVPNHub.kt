/*
 * Builds a PUT request that updates a hub's name, description or tag ids. Each is added to one
 * shared JSON body by a chained setter that returns the same instance. Only values set before
 * build are encoded, so setters must be called first.
 */
package com.renvozo.rms.services.vpn.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.value.VPNValue

class UpdateVPNHub(
    private val hubId: Int
) : RMSRequest {

    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            headers = mapOf("Content-Type" to "application/json"),
            path = "vpn/hubs/$hubId",
            body = bodyValues.encodeToJsonString()
        )
    }

    fun tagIds(value: Set<Int>) = apply {
        bodyValues.put(VPNValue.TagIds(value))
    }

    fun description(value: String) = apply {
        bodyValues.put(VPNValue.HubDescription(value))
    }

    fun name(value: String) = apply {
        bodyValues.put(VPNValue.HubName(value))
    }
}
