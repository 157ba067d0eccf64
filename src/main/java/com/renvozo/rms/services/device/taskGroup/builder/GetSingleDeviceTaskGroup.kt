/*
 * Builds a GET request for one task group by id at devices/tasks/groups/{id}, with no headers or
 * body, unlike the delete request.
 */
package com.renvozo.rms.services.device.taskGroup.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetSingleDeviceTaskGroup(
    private val taskGroupId: Int
):
    RMSRequest {
    
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/tasks/groups/$taskGroupId"
        )
    }
}
