/*
 * Builds a GET request for one task log by putting logId into the path, so 7 becomes
 * devices/tasks/logs/7, and it sets no query parameters.
 */
package com.renvozo.rms.services.device.taskLogs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetDeviceTaskLog(
    private val logId: Int
) : RMSRequest {
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/tasks/logs/$logId"
        )
    }
}
