package com.renvozo.rms.services.device.builder.createDevices

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.RMSDataListBodyValue
import com.renvozo.rms.services.device.value.DeviceValue

/**
 * Request builder for creating one or more devices.
 */
public class CreateDevices internal constructor() : RMSRequest {
    /**
     * DeviceBuilder is a data class, so the set compares only companyId, type and password. A
     * second add with the same three values is dropped, along with its name and other settings.
     */
    private val devices: MutableSet<DeviceBuilder> = mutableSetOf()

    /**
     * The body is encoded on each call, so it includes every add made before this build.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "devices",
        headers = mapOf("Content-Type" to "application/json"),
        body = buildBody(),
    )

    private fun buildBody(): String {
        return RMSDataListBodyValue(devices).encodeToJsonString()
    }

    /**
     * Adds a device with specific series and credentials to the request.
     *
     * @param companyId company the device is assigned to.
     * @param type specific device. Each device series has its own builder with required fields like serialNumber, mac, imei, etc.
     * @param password password to access device.
     *
     * See [Type] for available device series.
     */
    public fun add(
        companyId: Int,
        type: DeviceTypeBuilder.() -> Type,
        password: String,
        builder: DeviceBuilder.() -> Unit = {},
    ): CreateDevices = apply {
        // The builder block runs before insertion. It doesn't affect the set's hash, which ignores
        // the values it puts.
        devices += DeviceBuilder(
            companyId = companyId,
            type = DeviceTypeBuilder().type(),
            password = password,
        ).apply(builder)
    }

    public data class DeviceBuilder(
        private val companyId: Int,
        private val type: Type,
        private val password: String,
    ) : BodyValues() {
        /**
         * mac and imei are put only when the series carries them, so each device body holds
         * exactly one of the two.
         */
        init {
            put(DeviceValue.CompanyId(companyId))

            put(DeviceValue.SeriesType(type.seriesType))
            put(DeviceValue.SerialNumber(type.serialNumber))
            type.mac?.let { put(DeviceValue.Mac(it)) }
            type.imei?.let { put(DeviceValue.Imei(it)) }

            put(DeviceValue.Password(password))
        }

        public fun name(value: String): DeviceBuilder = apply { put(DeviceValue.Name(value)) }

        public fun autoCreditEnabled(value: Boolean): DeviceBuilder = apply { put(DeviceValue.AutoCreditEnabled(value)) }
    }
}
