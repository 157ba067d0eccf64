/*
 * Holds one task variable as body values. The variable starts with its name and value, an empty
 * options list and an empty description. The builder then runs, and the setters it calls put their
 * values after these defaults.
 */
package com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

class ExecutionTaskVariable(
    name: String,
    value: String,
    builder: ExecutionTaskVariable.() -> Unit = {}
) : BodyValues() {
    init {
        put(DeviceTaskGroupValue.VariableName(name))
        put(DeviceTaskGroupValue.VariableValue(value))
        put(DeviceTaskGroupValue.VariableOptions(emptyList()))
        put(DeviceTaskGroupValue.VariableDescription(""))
        builder.invoke(this)
    }

    fun description(value: String) {
        put(DeviceTaskGroupValue.VariableDescription(value))
    }

    fun options(value: List<String>) {
        put(DeviceTaskGroupValue.VariableOptions(value))
    }

    fun additionalValues(value: List<String>) {
        put(DeviceTaskGroupValue.VariableAdditionalValues(value))
    }
}
