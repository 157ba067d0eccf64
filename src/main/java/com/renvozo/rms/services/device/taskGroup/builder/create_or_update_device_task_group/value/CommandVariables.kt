/*
 * Encodes a set of command variables as the "variables" JSON array, one object per variable;
 * because equality uses only the key, the set holds no two variables with the same key.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value

import com.renvozo.rms.services.common.value.BodyValue

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

data class CommandVariables(
    private val value: Set<CommandVariable>,
) : BodyValue {
    override val key: String = "variables"
    override val jsonElement: JsonElement = JsonArray(
        value.map { it.encodeToJsonObject() },
    )
}
