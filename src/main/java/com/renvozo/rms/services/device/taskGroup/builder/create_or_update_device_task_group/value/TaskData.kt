/*
 * Places a task type's fields under the task's "data" key, encoded as one JSON object when this
 * value is constructed.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value

import com.renvozo.rms.services.common.value.BodyValue

import kotlinx.serialization.json.JsonElement

data class TaskData(
    private val type: RMSTask.Type,
) : BodyValue {
    override val key: String = "data"
    override val jsonElement: JsonElement = type.encodeToJsonObject()
}
