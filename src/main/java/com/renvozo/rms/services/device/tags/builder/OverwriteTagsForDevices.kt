/*
 * Builds a PUT request to devices/tags/overwrite. It collects the same device and tag pairs as the
 * assign builder and encodes them into the same JSON body.
 */
package com.renvozo.rms.services.device.tags.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.tags.value.Device

class OverwriteTagsForDevices : RMSRequest {

    /**
     * The set keeps one entry per equal pair. The same device with different tag sets is stored
     * twice, once for each set.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "devices/tags/overwrite",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    private fun buildBody(): String = RMSDataListBodyValue(devices).encodeToJsonString()

    /**
     * Nothing here checks deviceId or tagIds, so an empty tag set is stored as given.
     */
    fun add(deviceId: Int, tagIds: Set<Int>): OverwriteTagsForDevices {
        devices.add(Device(deviceId, tagIds))
        return this@OverwriteTagsForDevices
    }

}
