/*
 * Builds the POST request that enables or disables a hub user. The user id goes into the toggle
 * path, and the enabled flag goes into the JSON body.
 */
package com.renvozo.rms.services.vpn.user.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.vpn.user.value.VPNUserValue

class ToggleVPNHubUser internal constructor(
    private val userId: Int,
    enabled: Boolean,
) : RMSRequest {
    private val bodyValues = BodyValues()

    init {
        with(bodyValues) {
            // Both true and false are put into the body, and the flag is the only body field.
            put(VPNUserValue.Enabled(enabled))
        }
    }

    override fun build() = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "vpn/hubs/users/$userId/toggle",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
