/*
 * Builds the POST request that creates a task group from the name given at construction and the
 * tasks added through the inherited TasksBuilder methods. The body is encoded only inside build(),
 * from the tasks held at that moment. Tasks must therefore be added before build() is called, or
 * they are left out of the request.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value.TaskList
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

class CreateDeviceTaskGroup(
    private val name: String
):
    TasksBuilder(),
    RMSRequest {
    
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.POST,
            path = "devices/tasks/groups",
            body = buildBody(),
            headers = mapOf(
                "Content-Type" to "application/json"
            )
        )
    }
    
    private fun buildBody(): String {
        val bodyValues = BodyValues()
        bodyValues.put(
            DeviceTaskGroupValue.Name(
                value = name
            )
        )
        // The task list is put even when no tasks were added, unlike the update request, which
        // leaves it out when the set is empty.
        bodyValues.put(
            TaskList(
                value = tasks
            )
        )
        return bodyValues.encodeToJsonString()
    }
}
