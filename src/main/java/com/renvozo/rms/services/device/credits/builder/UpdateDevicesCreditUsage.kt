/*
 * Builds a PUT request to "devices/credit" whose JSON body is a "data" list holding one object per
 * device. Each add call makes a DeviceBuilder seeded with its device id and runs the caller's
 * lambda to set optional credit fields. The builder is then stored in a set, and build encodes
 * that set through RMSDataListBodyValue.
 */
package com.renvozo.rms.services.device.credits.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.credits.value.DeviceCreditValue

/**
 * Request body
 * {
 *   "data": [
 *     {
 *       "device_id": 1, // device identifier
 *       "auto_extend_credit": true,
 *       "credit_enabled": 1, // 0 - false, 1 - true
 *       "credit_type_id": 1 // credit type identifier
 *     }
 *   ]
 * }
 */
class UpdateDevicesCreditUsage : RMSRequest {

    /**
     * DeviceBuilder is a data class whose primary constructor holds only deviceId, so its equality
     * compares that id alone: adding the same id twice keeps only the first builder.
     */
    private val devices: MutableSet<DeviceBuilder> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "devices/credit",
            body = buildBody(),
            headers = mapOf(HEADER_CONTENT_TYPE to HEADER_CONTENT_TYPE_VALUE)
        )
    }

    private fun buildBody(): String {
        return RMSDataListBodyValue(devices).encodeToJsonString()
    }

    fun add(
        deviceId: Int,
        builder: DeviceBuilder.() -> Unit
    ): UpdateDevicesCreditUsage = this.also {
        // apply runs the lambda before insertion, so the fields it sets are already present when
        // the builder joins the set.
        devices.add(DeviceBuilder(deviceId).apply(builder))
    }

    data class DeviceBuilder(private val deviceId: Int) : BodyValues() {
        /**
         * device_id is put at construction, so every entry carries it even when the lambda sets
         * nothing else.
         */
        init {
            put(DeviceCreditValue.DeviceId(deviceId))
        }

        fun autoExtendCredit(value: Boolean) = apply {
            put(DeviceCreditValue.AutoExtendCredit(value))
        }

        fun creditEnabled(value: Boolean) = apply {
            put(DeviceCreditValue.CreditEnabled(value))
        }

        fun creditTypeId(id: Int) = apply {
            put(DeviceCreditValue.CreditTypeId(id))
        }
    }

    companion object {
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val HEADER_CONTENT_TYPE_VALUE = "application/json"
    }
}
