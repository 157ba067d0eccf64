/*
 * Sends device log requests through the shared RMS HTTP client and returns its RMSResult. Each
 * method creates a request object and hands it, with the class to decode the reply into, to
 * client.request. The two read methods first let the caller configure the request through a
 * builder lambda.
 */
package com.renvozo.rms.services.device.logs

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.logs.builder.DeleteLogsOfDevices
import com.renvozo.rms.services.device.logs.builder.GetAllLogsOfDevices
import com.renvozo.rms.services.device.logs.builder.GetDeviceLogs
import com.renvozo.rms.services.device.logs.response.DeviceLogDataListResponse

public class DeviceLogsService internal constructor(
    private val client: RMSHttpClient,
) {

    public suspend fun getDeviceLogs(
        deviceId: Int,
        builder: GetDeviceLogs.() -> Unit = {},
    ): RMSResult<DeviceLogDataListResponse> {
        val request = GetDeviceLogs(deviceId)
        // The caller's lambda runs on the fresh request before it is sent, so its settings take
        // effect; the default empty lambda leaves the request unchanged.
        request.builder()
        return client.request(
            request = request,
            clazz = DeviceLogDataListResponse::class,
        )
    }

    public suspend fun getAllLogsOfDevices(
        builder: GetAllLogsOfDevices.() -> Unit = {},
    ): RMSResult<DeviceLogDataListResponse> {
        val request = GetAllLogsOfDevices()
        request.builder()
        return client.request(
            request = request,
            clazz = DeviceLogDataListResponse::class,
        )
    }

    public suspend fun deleteLogsOfDevices(
        deviceIds: List<Int>,
    ): RMSResult<SimpleSuccessResponse> = client.request(
        request = DeleteLogsOfDevices(deviceIds),
        clazz = SimpleSuccessResponse::class,
    )
}
