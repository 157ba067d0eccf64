/*
 * Builds the POST request that creates a mobile device connection, writing all five constructor
 * arguments into a JSON body.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.mobileDevice.connection.value.MobileDeviceConnectionValue

@Suppress("unused")
public class CreateMobileDeviceConnection(
    mobileDeviceId: Int,
    connectionName: String,
    ip: String,
    port: String,
    protocol: Protocol
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The body is filled once here, so build() only encodes it; each build() call encodes the same
     * five values again.
     */
    init {
        bodyValues.put(MobileDeviceConnectionValue.MobileDeviceId(mobileDeviceId))
        bodyValues.put(MobileDeviceConnectionValue.ConnectionName(connectionName))
        bodyValues.put(MobileDeviceConnectionValue.IP(ip))
        bodyValues.put(MobileDeviceConnectionValue.Port(port))
        bodyValues.put(MobileDeviceConnectionValue.ConnectionProtocol(protocol))
    }

    /**
     * Content-Type is set to application/json because the body is the JSON string encoded from
     * bodyValues.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "mobile-devices/connections",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
