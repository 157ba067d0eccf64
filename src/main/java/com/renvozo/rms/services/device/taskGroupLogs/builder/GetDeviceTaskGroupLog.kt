/*
 * Request for a single task group log, with the log id placed directly in the path after the logs
 * endpoint.
 */
package com.renvozo.rms.services.device.taskGroupLogs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetDeviceTaskGroupLog(private val logId: Int) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(HttpMethod.GET, "devices/tasks/groups/logs/$logId")
    }
}
