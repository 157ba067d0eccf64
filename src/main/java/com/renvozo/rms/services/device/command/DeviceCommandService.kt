package com.renvozo.rms.services.device.command

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.command.builder.ExecuteCommandForDevice

class DeviceCommandService(
    private val client: RMSHttpClient
) {
    /**
     * Execute command for device
     * @param deviceId Device id
     * @param command Command
     * @return Simple success response (Success)
     */
    suspend fun executeCommandForDevice(
        deviceId: Int,
        command: String
    ): RMSResult<SimpleSuccessResponse> {
        // The request object builds the HTTP call from the device id and the unchanged command
        // text, and the client maps the reply to an RMSResult.
        return client.request(
            ExecuteCommandForDevice(deviceId, command),
            SimpleSuccessResponse::class
        )
    }
}
