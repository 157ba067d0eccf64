/*
 * Builds a POST request to devices/updates/cancel whose JSON body lists, for each device, the
 * update ids to cancel. Callers chain cancelUpdates once per device and then call build. Each
 * build serializes whatever entries the set holds at that moment, so calls made after a build
 * still change the next one.
 */
package com.renvozo.rms.services.device.update.builder.cancelDeviceUpdates

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.update.builder.cancelDeviceUpdates.value.CancelUpdates

class CancelDeviceUpdates : RMSRequest {
    /**
     * Because CancelUpdates is a data class, adding the same device and id set twice keeps one
     * entry, while one device with two different id sets gives two entries.
     */
    private val devices = mutableSetOf<CancelUpdates>()

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "devices/updates/cancel",
        body = buildBody(),
        headers = mapOf("Content-Type" to "application/json")
    )

    private fun buildBody() = RMSDataListBodyValue(devices).encodeToJsonString()

    fun cancelUpdates(deviceId: Int, updatesIds: Set<Int>): CancelDeviceUpdates {
        devices.add(CancelUpdates(deviceId, updatesIds))
        return this
    }
}
