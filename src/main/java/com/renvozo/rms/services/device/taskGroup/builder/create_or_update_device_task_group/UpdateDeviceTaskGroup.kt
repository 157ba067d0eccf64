/*
 * Builds the PUT request that updates one task group by id and sends only the fields that were
 * set. name() writes into a BodyValues held for the instance, while build() adds the task list
 * only if tasks were added.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value.TaskList
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

class UpdateDeviceTaskGroup(
    private val taskGroupId: Int
):
    TasksBuilder(),
    RMSRequest {
    
    private val bodyValues = BodyValues()
    
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.PUT,
            path = "devices/tasks/groups/$taskGroupId",
            body = bodyValues
                .apply {
                    // An empty task set yields no TaskList entry, so in that case the body carries
                    // only the name, and only if name() was called.
                    tasks.takeIf {
                        it.isNotEmpty()
                    }?.let(
                        ::TaskList
                    )?.let {
                        put(it)
                    }
                }
                .encodeToJsonString(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
    
    /**
     * Stores the name at once, unlike the tasks, which are added to the body only when build()
     * runs.
     */
    fun name(value: String): UpdateDeviceTaskGroup {
        bodyValues.put(DeviceTaskGroupValue.Name(value = value))
        return this
    }
}
