/*
 * Builds a POST request to devices/actions whose JSON body holds one action and the target device
 * ids.
 */
package com.renvozo.rms.services.device.actions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.actions.value.DeviceActionValue
import com.renvozo.rms.services.device.value.DeviceAction

class ExecuteActionForDevices(
    action: DeviceAction,
    deviceIds: Set<Int>,
) : RMSRequest {
    /**
     * Filled only in init and read only in build, so every build call encodes the same two values.
     */
    private val bodyValues = BodyValues()

    init {
        bodyValues.put(DeviceActionValue.Action(action))
        bodyValues.put(DeviceActionValue.DeviceIds(deviceIds))
    }

    /**
     * The body text comes entirely from bodyValues; this method adds only the method, the path and
     * the JSON content type.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/actions",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
