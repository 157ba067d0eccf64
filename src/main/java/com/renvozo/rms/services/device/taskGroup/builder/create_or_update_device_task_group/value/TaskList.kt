/*
 * Encodes a set of tasks as the "tasks" JSON array, one object per RMSTask, in the order the set
 * iterates them.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value

import com.renvozo.rms.services.common.value.BodyValue

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

data class TaskList(
    private val value: Set<RMSTask>,
) : BodyValue {
    override val key: String = "tasks"
    override val jsonElement: JsonElement = JsonArray(
        value.map { it.encodeToJsonObject() },
    )
}
