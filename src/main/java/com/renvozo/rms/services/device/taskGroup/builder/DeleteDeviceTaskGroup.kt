/*
 * Builds a DELETE request for one task group, putting the group id into the path
 * devices/tasks/groups/{id} and sending a JSON content-type header with no body.
 */
package com.renvozo.rms.services.device.taskGroup.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteDeviceTaskGroup(
    private val taskGroupId: Int
):
    RMSRequest {
    
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.DELETE,
            path = "devices/tasks/groups/$taskGroupId",
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
}
