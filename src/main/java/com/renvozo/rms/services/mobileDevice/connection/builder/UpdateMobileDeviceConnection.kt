/*
 * Builds a PUT request that updates one mobile device connection, chosen by the id in the path.
 * Each setter adds a MobileDeviceConnectionValue to one shared BodyValues and returns the same
 * builder, so calls can be chained. build() encodes whatever values have been put at the moment it
 * is called, so setters must run before build(). A setter called afterwards changes only the next
 * build().
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.mobileDevice.connection.value.MobileDeviceConnectionValue

class UpdateMobileDeviceConnection(private val id: Int) : RMSRequest {

    /**
     * Holds the fields set so far. It belongs to this builder instance and is changed by every
     * setter.
     */
    private val bodyValues = BodyValues()

    /**
     * The id goes into the path, not the body; for example, id 42 gives
     * "mobile-devices/connections/42".
     */
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "mobile-devices/connections/${id}",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json"),
        )

    fun mobileDeviceId(value: Int): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.MobileDeviceId(value))
        return this
    }

    fun connectionName(value: String): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.ConnectionName(value))
        return this
    }

    fun ip(value: String): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.IP(value))
        return this
    }

    fun port(value: String): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.Port(value))
        return this
    }

    fun protocol(value: Protocol): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.ConnectionProtocol(value))
        return this
    }

    fun tagIds(value: Set<Int>): UpdateMobileDeviceConnection {
        bodyValues.put(MobileDeviceConnectionValue.TagIds(value))
        return this
    }

}
