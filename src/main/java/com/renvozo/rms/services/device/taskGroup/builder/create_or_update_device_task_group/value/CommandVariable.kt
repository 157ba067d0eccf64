/*
 * Turns one command variable into body fields as soon as it is constructed, through the put calls
 * of BodyValues. Equality and hash code use only key, so a Set<CommandVariable> keeps at most one
 * variable per key even when the values differ.
 */
package com.renvozo.rms.services.device.taskGroup.builder.create_or_update_device_task_group.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

data class CommandVariable(
    val key: String,
    val value: String,
    val additionalValues: Set<String>,
    val description: String? = null,
) : BodyValues() {
    init {
        put(
            DeviceTaskGroupValue.VariableName(key),
            DeviceTaskGroupValue.VariableValue(value),
        )
        // Options list the main value first and then the additional ones, so value "a" with
        // {"b","c"} gives options ["a","b","c"]; with no additional values, options go out as an
        // empty list.
        if (additionalValues.isNotEmpty()) {
            put(
                DeviceTaskGroupValue.VariableAdditionalValues(additionalValues.toList()),
                DeviceTaskGroupValue.VariableOptions(listOf(value) + additionalValues),
            )
        } else {
            put(
                DeviceTaskGroupValue.VariableOptions(emptyList()),
            )
        }

        description?.let {
            put(
                DeviceTaskGroupValue.VariableDescription(it),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommandVariable

        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
