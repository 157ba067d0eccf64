/*
 * Builds a PUT request to devices/tags/assign whose JSON body lists device and tag pairs. The
 * caller collects them with add before build runs.
 */
package com.renvozo.rms.services.device.tags.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.tags.value.Device

class AssignTagsForDevices : RMSRequest {

    /**
     * The entries are Device data classes, so adding the same id with the same tags again is kept
     * only once.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "devices/tags/assign",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    private fun buildBody(): String = RMSDataListBodyValue(devices).encodeToJsonString()

    /**
     * Returns the builder itself, so calls can be chained inside the service's builder lambda or
     * used on their own.
     */
    fun add(deviceId: Int, tagIds: Set<Int>): AssignTagsForDevices {
        devices.add(Device(deviceId, tagIds))
        return this@AssignTagsForDevices
    }

}
