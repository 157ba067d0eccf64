/*
 * Wraps a set of task variables as the "variables" body value: a JSON array of each variable's
 * encoded object, computed at construction.
 */
package com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value

import com.renvozo.rms.services.common.value.BodyValue

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

data class ExecutionTaskVariables(
    private val value: Set<ExecutionTaskVariable>
): BodyValue {
    override val key: String = "variables"
    override val jsonElement: JsonElement = JsonArray(value.map { it.encodeToJsonObject() })
}
