package com.renvozo.rms.services.device.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.value.DeviceValue
import kotlinx.serialization.json.JsonNull

/**
 * Request body
 * {
 *   "data": [
 *     { "id": 1, "name": "...", "description": "...", "tag_id": [1, 2], ... }
 *   ]
 * }
 */
class UpdateDevices internal constructor() : RMSRequest {

    private val devices: MutableSet<DeviceBuilder> = mutableSetOf()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.PUT,
        path = "devices",
        body = RMSDataListBodyValue(devices).encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json"),
    )

    fun add(
        deviceId: Int,
        builder: DeviceBuilder.() -> Unit,
    ): UpdateDevices = apply {
        devices += DeviceBuilder(deviceId).apply(builder)
    }

    data class DeviceBuilder(private val deviceId: Int) : BodyValues() {
        init {
            put(DeviceValue.Id(deviceId))
        }

        /**
         * A null value is sent as JSON null, which clears the field.
         */
        fun name(value: String?) = apply {
            value?.let { put(DeviceValue.Name(it)) } ?: put("name", JsonNull)
        }

        fun description(value: String?) = apply {
            value?.let { put(DeviceValue.Description(it)) } ?: put("description", JsonNull)
        }

        fun tagIds(value: Set<Int>) = apply { put(DeviceValue.TagIds(value)) }

        fun password(value: String) = apply { put(DeviceValue.Password(value)) }

        fun updateLocation(latitude: Double, longitude: Double) = apply {
            put(DeviceValue.UserSetLatitude(latitude), DeviceValue.UserSetLongitude(longitude))
        }

        fun clearLocation() = apply {
            put(DeviceValue.UserSetLatitude(null), DeviceValue.UserSetLongitude(null))
        }

        fun monitoring(builder: Monitoring.() -> Unit) = apply {
            join(Monitoring().apply(builder))
        }

        /**
         * Monitoring periods in seconds; only the ones set are sent.
         */
        class Monitoring internal constructor() : BodyValues() {
            fun dynamic(durationSeconds: Int) = apply { put(DeviceValue.DynamicMonitoring(durationSeconds)) }
            fun static(durationSeconds: Int) = apply { put(DeviceValue.StaticMonitoring(durationSeconds)) }
            fun ddns(durationSeconds: Int) = apply { put(DeviceValue.DDNSMonitoring(durationSeconds)) }
            fun wireless(durationSeconds: Int) = apply { put(DeviceValue.WirelessMonitoring(durationSeconds)) }
            fun hotspot(durationSeconds: Int) = apply { put(DeviceValue.HotspotMonitoring(durationSeconds)) }
            fun gps(durationSeconds: Int) = apply { put(DeviceValue.GPSMonitoring(durationSeconds)) }
            fun io(durationSeconds: Int) = apply { put(DeviceValue.IOMonitoring(durationSeconds)) }
            fun vpn(durationSeconds: Int) = apply { put(DeviceValue.VPNMonitoring(durationSeconds)) }
        }
    }
}
