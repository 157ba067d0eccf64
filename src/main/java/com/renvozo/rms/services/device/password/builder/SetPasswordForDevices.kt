/*
 * Builds the POST request that sets explicit passwords on devices. It collects one entry per
 * device through chained add calls, and build encodes them as a JSON list body through
 * RMSDataListBodyValue.
 */
package com.renvozo.rms.services.device.password.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.password.value.DevicePasswordValue

class SetPasswordForDevices : RMSRequest {

    /**
     * Set semantics remove an entry only when all four fields equal an existing entry. Repeating a
     * deviceId with another password keeps both entries.
     */
    private val devices: MutableSet<Device> = mutableSetOf()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/passwords/set",
            body = buildBody(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    private fun buildBody(): String {
        // The body is rebuilt from the current set on every build call instead of being cached.
        return RMSDataListBodyValue(devices).encodeToJsonString()
    }

    fun add(
        deviceId: Int,
        password: String,
        passwordConfirmation: String,
        showPasswordInSummary: Boolean
    ): SetPasswordForDevices {
        // Both password strings are passed through as given and kept in the entry.
        devices.add(Device(deviceId, password, passwordConfirmation, showPasswordInSummary))
        return this
    }

    private data class Device(
        val deviceId: Int,
        val password: String,
        val passwordConfirmation: String,
        val showPasswordInSummary: Boolean,
    ) : BodyValues() {
        /**
         * Registers all four fields, including passwordConfirmation and showPasswordInSummary, as
         * body values when the entry is constructed.
         */
        init {
            put(
                DevicePasswordValue.DeviceId(deviceId),
                DevicePasswordValue.Password(password),
                DevicePasswordValue.PasswordConfirmation(passwordConfirmation),
                DevicePasswordValue.ShowPasswordInSummary(showPasswordInSummary)
            )
        }
    }
}
