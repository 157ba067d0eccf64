/*
 * Wraps a set of tasks as the "tasks" body value: a JSON array of each task's encoded object,
 * computed once at construction.
 */
package com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value

import com.renvozo.rms.services.common.value.BodyValue

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

data class ExecutionTaskList(
    private val value: Set<ExecutionTask>
): BodyValue {
    override val key: String = "tasks"
    override val jsonElement: JsonElement = JsonArray(value.map { it.encodeToJsonObject() })
}
