/*
 * Builds the POST request that creates an access entry for a mobile device connection with a given
 * duration. The constructor fills a BodyValues holder once, and each build() call encodes that
 * holder into the JSON body, sent under a JSON Content-Type header.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.mobileDevice.connectionAccess.value.MobileDeviceConnectionAccessValue

class CreateMobileDeviceConnectionAccess(
    mobileDeviceConnectionId: Int,
    duration: Int
) : RMSRequest {
    private val bodyValues = BodyValues()

    /**
     * Both values are put at construction, so the body is fixed for the object's life and repeated
     * build() calls encode the same content.
     */
    init {
        bodyValues.put(MobileDeviceConnectionAccessValue.MobileDeviceConnectionId(mobileDeviceConnectionId))
        bodyValues.put(MobileDeviceConnectionAccessValue.Duration(duration))
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "mobile-devices/connections/access",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
