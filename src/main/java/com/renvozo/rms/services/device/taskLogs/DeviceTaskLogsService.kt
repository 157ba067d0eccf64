/*
 * Exposes two suspending calls to the shared RMSHttpClient. Each call builds a task-log request
 * and passes it to the client with the response class to decode into. One call lists logs
 * filtered, paged and sorted by a caller-supplied block, and the other fetches a single log by id.
 */
package com.renvozo.rms.services.device.taskLogs

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.device.taskLogs.builder.GetAllDeviceTaskLogs
import com.renvozo.rms.services.device.taskLogs.builder.GetDeviceTaskLog
import com.renvozo.rms.services.device.taskLogs.response.DeviceTaskLogsDataListResponse
import com.renvozo.rms.services.device.taskLogs.response.SingleDeviceTaskLogDataResponse

class DeviceTaskLogsService(private val client: RMSHttpClient) {
    /**
     * The block runs against a fresh GetAllDeviceTaskLogs through apply, so an empty block sends
     * the listing with no filter, paging or sort set.
     */
    suspend fun getAllDeviceTaskLogs(
        builder: (GetAllDeviceTaskLogs.() -> Unit)
    ): RMSResult<DeviceTaskLogsDataListResponse> {
        return client.request(
            request = GetAllDeviceTaskLogs().apply(builder),
            clazz = DeviceTaskLogsDataListResponse::class
        )
    }

    suspend fun getDeviceTaskLog(
            logId: Int
        ): RMSResult<SingleDeviceTaskLogDataResponse> {
            return client.request(
                request = GetDeviceTaskLog(logId),
                clazz = SingleDeviceTaskLogDataResponse::class
            )
        }
}
