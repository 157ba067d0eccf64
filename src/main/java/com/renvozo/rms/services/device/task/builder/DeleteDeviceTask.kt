/*
 * Describes a DELETE on a single task, with taskId placed straight into the path; for taskId 7 the
 * path becomes devices/tasks/7.
 */
package com.renvozo.rms.services.device.task.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

internal class DeleteDeviceTask(
    private val taskId: Int
): RMSRequest {
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "devices/tasks/$taskId",
        headers = mapOf("Content-Type" to "application/json")
    )
}
