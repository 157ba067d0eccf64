/*
 * Describes one task in the execution request and encodes itself as a JSON object holding the task
 * id and its variables. Variables are declared through the builder lambda, which
 * encodeToJsonObject applies to a new ExecutionTask. Equality and hashing use taskId alone.
 */
package com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value

import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.value.BodyValue
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskGroupValue

import kotlinx.serialization.json.JsonObject

data class ExecutionTask(
    val taskId: Int,
    val builder: ExecutionTask.() -> Unit = {}
): BodyValues() {

    private val variables = mutableSetOf<ExecutionTaskVariable>()

    // Returns this so calls can chain. Encoding reads the variables of a fresh task built from
    // builder, so a variable reaches the JSON only when it is added inside builder.
    fun addVariable(variable: ExecutionTaskVariable): ExecutionTask {
        variables.add(variable)
        return this
    }

    override fun encodeToJsonObject(): JsonObject {
        put(DeviceTaskGroupValue.TaskId(taskId))
        // Variables are collected by applying the builder to a fresh task
        put(
            ExecutionTaskVariables(
                ExecutionTask(taskId).apply(builder).variables
            )
        )
        return super.encodeToJsonObject()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as ExecutionTask
        // Tasks with the same taskId are equal, so a Set given taskId 3 twice keeps only one of
        // them.
        return taskId == other.taskId
    }

    override fun hashCode(): Int = taskId.hashCode()
}
