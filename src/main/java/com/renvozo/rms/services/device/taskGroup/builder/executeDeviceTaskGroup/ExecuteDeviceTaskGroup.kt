/*
 * Builds the POST request that runs one task group on chosen devices. The constructor puts the
 * device ids and an ExecutionTaskList of the tasks into one BodyValues, and build() encodes it as
 * the JSON body.
 */
package com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value.ExecutionTask
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value.ExecutionTaskList
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

/**
 * Request to execute a task group on devices
 *
 */
class ExecuteDeviceTaskGroup(
    private val taskGroupId: Int,
    val deviceIds: Set<Int>,
    val tasks: Set<ExecutionTask>
) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        // ExecutionTaskList encodes every task as it is constructed, so each task's builder runs
        // here and not in build().
        bodyValues.put(DeviceTaskGroupValue.DeviceIds(deviceIds), ExecutionTaskList(tasks))
    }

    /**
     * The group id appears only in the path: taskGroupId 7 posts to "devices/tasks/groups/7".
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.POST,
        path = "devices/tasks/groups/$taskGroupId",
        body = bodyValues.encodeToJsonString(),
        headers = mapOf("Content-Type" to "application/json")
    )
}
