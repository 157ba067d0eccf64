/*
 * Builds the POST request that asks for passwords to be generated for a set of devices. Callers
 * add one entry per device with add. build then turns the collected entries into a JSON body
 * wrapped by RMSDataListBodyValue.
 */
package com.renvozo.rms.services.device.password.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.password.value.DevicePasswordValue

class GenerateDevicePassword : RMSRequest {

    /**
     * A set of data-class values drops an add call only when all three fields match an existing
     * entry. The same deviceId with a different passwordLength still makes a second entry.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/passwords/generate",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    private fun buildBody(): String {
        // Encoding happens on each build call, so entries added after an earlier build appear in
        // later ones.
        return RMSDataListBodyValue(devices).encodeToJsonString()
    }

    /**
     * Returns this so that calls can be chained inside the service's builder lambda.
     */
    fun add(deviceId: Int, passwordLength: Int, useSpecialCharacters: Boolean): GenerateDevicePassword {
        devices.add(Device(deviceId, passwordLength, useSpecialCharacters))
        return this
    }

    private data class Device(
        val deviceId: Int,
        val passwordLength: Int,
        val useSpecialCharacters: Boolean
    ) : BodyValues() {
        /**
         * Runs at construction, so the body values are fixed from the constructor arguments and
         * stay in step with them.
         */
        init {
            put(
                DevicePasswordValue.DeviceId(deviceId),
                DevicePasswordValue.PasswordLength(passwordLength),
                DevicePasswordValue.UseSpecialCharacters(useSpecialCharacters)
            )
        }
    }
}
