/*
 * Builds the PUT that changes one device, with the device id in the path. The chainable setters
 * add entries to a BodyValues that starts empty, and build encodes it when called, so only fields
 * set before build reach the body.
 */
package com.renvozo.rms.services.mobileDevice.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.mobileDevice.value.MobileDeviceValue

class UpdateMobileDevice internal constructor(
    private val id: Int
) : RMSRequest {

    /**
     * Unlike the create request, nothing is required here, so an update can carry any subset of
     * the setters below.
     */
    private val bodyValues = BodyValues()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "mobile-devices/$id",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    fun battery(value: Int) = apply {
        bodyValues.put(MobileDeviceValue.Battery(value))
    }

    fun location(latitude: Double, longitude: Double) = apply {
        bodyValues.put(
            MobileDeviceValue.Latitude(latitude),
            MobileDeviceValue.Longitude(longitude)
        )
    }

    fun cpuUsage(value: String) = apply {
        bodyValues.put(MobileDeviceValue.CPUUsage(value))
    }

    fun networkState(value: String) = apply {
        bodyValues.put(MobileDeviceValue.NetworkState(value))
    }

    /**
     * Of these builders, only the update request offers tagIds; CreateMobileDevice has no such
     * setter.
     */
    fun tagIds(value: Set<Int>) = apply {
        bodyValues.put(MobileDeviceValue.TagIds(value))
    }
}
