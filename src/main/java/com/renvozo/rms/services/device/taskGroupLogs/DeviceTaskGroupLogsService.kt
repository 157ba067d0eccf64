/*
 * Entry point for reading device task group logs. Each method builds a request object and passes
 * it to the shared HTTP client, together with the response class the result is decoded into. The
 * list call lets the caller set filters, paging and sort on the request before it is sent.
 */
package com.renvozo.rms.services.device.taskGroupLogs

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.taskGroupLogs.builder.GetAllDeviceTaskGroupLogs
import com.renvozo.rms.services.device.taskGroupLogs.builder.GetDeviceTaskGroupLog
import com.renvozo.rms.services.device.taskGroupLogs.response.DeviceTaskGroupLogsDataListResponse
import com.renvozo.rms.services.device.taskGroupLogs.response.SingleDeviceTaskGroupLogDataResponse

class DeviceTaskGroupLogsService internal constructor(private val client: RMSHttpClient) {
    suspend fun getAllDeviceTaskGroupLogs(builder: GetAllDeviceTaskGroupLogs.() -> Unit = {}): RMSResult<DeviceTaskGroupLogsDataListResponse> {
        val request = GetAllDeviceTaskGroupLogs()
        // Applies the caller's settings to the new request. With the default empty lambda, the
        // request goes out with nothing added to its parameters.
        builder(request)
        return client.request(request, DeviceTaskGroupLogsDataListResponse::class)
    }

    suspend fun getDeviceTaskGroupLog(logId: Int): RMSResult<SingleDeviceTaskGroupLogDataResponse> {
        return client.request(GetDeviceTaskGroupLog(logId), SingleDeviceTaskGroupLogDataResponse::class)
    }
}
