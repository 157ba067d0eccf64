/*
 * Builds the POST that creates a mobile device, with its JSON body gathered in a single BodyValues
 * instance. The constructor adds the six required fields at once, and the chainable optional
 * setters add more entries to that same instance. build encodes whatever has been added when it is
 * called, so setters must run before build.
 */
package com.renvozo.rms.services.mobileDevice.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.mobileDevice.value.MobileDeviceOperatingSystem
import com.renvozo.rms.services.mobileDevice.value.MobileDeviceValue

class CreateMobileDevice internal constructor(
    deviceToken: String,
    manufacturer: String,
    model: String,
    operatingSystem: MobileDeviceOperatingSystem,
    hardware: String,
    screen: Screen
) : RMSRequest {

    private val bodyValues = BodyValues().apply {
        put(MobileDeviceValue.DeviceToken(deviceToken))
        put(MobileDeviceValue.Manufacturer(manufacturer))
        put(MobileDeviceValue.Model(model))
        put(MobileDeviceValue.OperatingSystem(operatingSystem))
        put(MobileDeviceValue.Hardware(hardware))
        // Width and height are added in one put call, so the screen size always enters the body as
        // a pair.
        put(
            MobileDeviceValue.ScreenWidth(screen.width),
            MobileDeviceValue.ScreenHeight(screen.height),
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "mobile-devices",
            headers = mapOf("Content-Type" to "application/json"),
            body = bodyValues.encodeToJsonString()
        )
    }

    /**
     * Each setter returns this request through apply, so calls can be chained inside the builder
     * lambda.
     */
    fun deviceUUID(value: String) = apply {
        bodyValues.put(MobileDeviceValue.DeviceUUID(value))
    }

    fun battery(value: Int) = apply {
        bodyValues.put(MobileDeviceValue.Battery(value))
    }

    /**
     * Latitude and longitude are added in one put, so this method never sets one without the
     * other.
     */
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
     * Groups width and height so a caller cannot pass one without the other.
     */
    data class Screen(val width: Int, val height: Int)
}
