/*
 * Builds a PUT request to devices/tags/unassign. It uses the same device and tag list as the
 * assign and overwrite builders.
 */
package com.renvozo.rms.services.device.tags.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.tags.value.Device

class RemoveTagsFromDevices : RMSRequest {

    /**
     * The body is read when build calls buildBody, so only entries added before build appear in
     * the body.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "devices/tags/unassign",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    private fun buildBody(): String = RMSDataListBodyValue(devices).encodeToJsonString()

    /**
     * Each call adds one Device value to the set, and the builder itself is returned so that more
     * calls can follow.
     */
    fun add(deviceId: Int, tagIds: Set<Int>): RemoveTagsFromDevices {
        devices.add(Device(deviceId, tagIds))
        return this@RemoveTagsFromDevices
    }

}
