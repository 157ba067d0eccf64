/*
 * Exposes the device password operations as suspend functions over a shared RMSHttpClient. Each
 * function builds a request object, usually by applying the caller's configuration lambda to a
 * fresh builder. It then hands that request to client.request together with the class the response
 * should be read as, and returns the RMSResult unchanged. No state is kept between calls, so the
 * functions can be called in any order.
 */
package com.renvozo.rms.services.device.password

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.password.builder.GenerateDevicePassword
import com.renvozo.rms.services.device.password.builder.GetAllGeneratedDevicePasswordTasks
import com.renvozo.rms.services.device.password.builder.GetGeneratedPasswordTaskDevices
import com.renvozo.rms.services.device.password.builder.SetPasswordForDevices
import com.renvozo.rms.services.device.password.response.GeneratedDevicePasswordTasksDataListResponse
import com.renvozo.rms.services.device.password.response.GeneratedPasswordTaskDevicesDataListResponse

class DevicePasswordService(private val client: RMSHttpClient) {

    /**
     * The lambda runs on a new GenerateDevicePassword before the request is sent. A call such as
     * generateDevicePassword { add(7, 12, true) } therefore sends one device entry.
     */
    suspend fun generateDevicePassword(builder: GenerateDevicePassword.() -> Unit): RMSResult<SimpleSuccessResponse> {
        return client.request(
            GenerateDevicePassword().apply(builder),
            SimpleSuccessResponse::class
        )
    }

    /**
     * The builder defaults to an empty lambda, so calling with no argument sends the request with
     * no paging parameters added.
     */
    suspend fun getAllGeneratedDevicePasswordTasks(builder: GetAllGeneratedDevicePasswordTasks.() -> Unit = {}): RMSResult<GeneratedDevicePasswordTasksDataListResponse> {
        return client.request(
            GetAllGeneratedDevicePasswordTasks().apply(builder),
            GeneratedDevicePasswordTasksDataListResponse::class
        )
    }

    /**
     * Takes the task id directly instead of a builder lambda because the id is the only input and
     * it goes into the URL path.
     */
    suspend fun getGeneratedPasswordTaskDevices(taskId: String): RMSResult<GeneratedPasswordTaskDevicesDataListResponse> {
        return client.request(
            GetGeneratedPasswordTaskDevices(taskId),
            GeneratedPasswordTaskDevicesDataListResponse::class
        )
    }

    /**
     * Follows the same pattern as generateDevicePassword, but the builder collects explicit
     * passwords instead of generation settings.
     */
    suspend fun setPasswordForDevices(builder: SetPasswordForDevices.() -> Unit): RMSResult<SimpleSuccessResponse> {
        return client.request(
            SetPasswordForDevices().apply(builder),
            SimpleSuccessResponse::class
        )
    }
}
