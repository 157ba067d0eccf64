/*
 * Builds the PUT that overwrites one task's name, order, stop-on-failure flag and timeout, with
 * the task id in the path and the four values as a JSON body.
 */
package com.renvozo.rms.services.device.task.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.task.value.DeviceTaskValue

internal class UpdateDeviceTask(
    private val taskId: Int,
    name: String,
	order: Int,
	stopOnFailure: Boolean,
    timeout: Int
) : RMSRequest {

    /**
     * Filled once at construction from the constructor arguments, so each build encodes the same
     * four values; taskId stays out of the body and appears only in the path.
     */
    private val bodyValues = BodyValues().apply {
        put(
            DeviceTaskValue.Name(value = name),
            DeviceTaskValue.Order(value = order),
            DeviceTaskValue.StopOnFailure(value = stopOnFailure),
            DeviceTaskValue.Timeout(value = timeout)
        )
    }

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.PUT,
        path = "devices/tasks/$taskId",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
