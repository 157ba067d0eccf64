/*
 * Wraps the device task endpoints. Each method builds one request object and hands it, with the
 * expected response class, to the shared RMSHttpClient. It returns whatever that client produces
 * for the call. The service keeps no state beyond the client, so its methods can be called in any
 * order.
 */
package com.renvozo.rms.services.device.task

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.device.task.builder.DeleteDeviceTask
import com.renvozo.rms.services.device.task.builder.GetAllDevicesTasks
import com.renvozo.rms.services.device.task.builder.UpdateDeviceTask
import com.renvozo.rms.services.device.task.response.DeviceTasksDataListResponse

class DeviceTaskService(
    private val client: RMSHttpClient
) {

    /**
     * The builder lambda runs on a fresh GetAllDevicesTasks each time, so filters, paging and
     * sorting set in one call never carry over to the next call.
     */
    suspend fun getAllTasks(
        builder: GetAllDevicesTasks.() -> Unit
    ): RMSResult<DeviceTasksDataListResponse> = this.client.request(
        request = GetAllDevicesTasks().apply(builder),
        clazz = DeviceTasksDataListResponse::class
    )

    suspend fun updateTask(
        taskId: Int,
        name: String,
        order: Int,
        stopOnFailure: Boolean,
        timeout: Int,
    ) = this.client.request(
        request = UpdateDeviceTask(
            taskId = taskId,
            name = name,
            order = order,
            stopOnFailure = stopOnFailure,
            timeout = timeout,
        ),
        clazz = SimpleSuccessResponse::class
    )

    suspend fun deleteTask(
        taskId: Int,
    ): RMSResult<SimpleSuccessResponse> = this.client.request(
        request = DeleteDeviceTask(taskId),
        clazz = SimpleSuccessResponse::class,
    )
}
