package com.renvozo.rms.services.device.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.value.DeviceValue

/**
 * Request body
 * {
 *   "data": [
 *     { "device_id": 1, "monitoring_enabled": true }
 *   ]
 * }
 */
class UpdateDevicesMonitoring internal constructor() : RMSRequest {

    private val devices: MutableSet<DeviceBuilder> = mutableSetOf()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.PUT,
        path = "devices/monitoring",
        body = RMSDataListBodyValue(devices).encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json"),
    )

    fun enableFor(deviceId: Int) = apply { devices += DeviceBuilder(deviceId, true) }

    fun disableFor(deviceId: Int) = apply { devices += DeviceBuilder(deviceId, false) }

    data class DeviceBuilder(private val deviceId: Int, private val enabled: Boolean) : BodyValues() {
        init {
            put(DeviceValue.DeviceId(deviceId))
            put(DeviceValue.MonitoringEnabled(enabled))
        }
    }
}
