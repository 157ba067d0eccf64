package com.renvozo.rms.services.device.taskGroup.value

import com.renvozo.rms.services.common.value.BodyValue
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sealed interface representing possible values of a device task group request.
 *
 * This interface provides a type-safe way to represent different properties of a device task group
 * by implementing the [BodyValue] interface to ensure consistent data structure for requests.
 * Each subclass represents a specific property of the device task group with appropriate type information.
 */
sealed interface DeviceTaskGroupValue {

    /**
     * Data class representing a device task group name value.
     *
     * This class represents the name of device task group
     *
     * @property value A string representing the name of device task group
     */
    data class Name(private val value: String): DeviceTaskGroupValue, BodyValue {
        /**
         * This key is also used by TaskName and VariableName, so one JSON object should carry only
         * one of the three. The distinct types only tell the group, task and variable levels apart
         * in code.
         */
        override val key = "name"

        /**
         * The element is built once at construction; because value is a private val, it always
         * matches the wrapped string.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing order in group
     *
     * This class represents order in groups
     *
     * @property value An Int representing order in group
     */
    data class OrderInGroup(private val value: Int): DeviceTaskGroupValue, BodyValue {
        /**
         * The wire key is "order", not the class name, so renaming the class leaves the payload
         * unchanged.
         */
        override val key = "order"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class wrapping the file name associated with a device task.
     *
     * @property value The name of file that needs to be sent to device (for file copy_file task).
     */
    data class FilePath(private val value: String): DeviceTaskGroupValue, BodyValue {
        /**
         * Sends the file name under "file"; FileId sends the numeric identifier under a separate
         * "file_id" key.
         */
        override val key = "file"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class wrapping a unique identifier of a file within the RMS system.
     *
     * This class encapsulates the file ID.
     *
     * @property value An integer representing the file ID.
     */
    data class FileId(private val value: Int): DeviceTaskGroupValue, BodyValue {
        override val key = "file_id"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class wrapping a unique identifier for a task.
     *
     * This class encapsulates the task ID
     *
     * @property value An integer representing the task ID.
     */
    data class TaskId(private val value: Int): DeviceTaskGroupValue, BodyValue {
        override val key = "task_id"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Represents the device ids for which the file is intended
     *
     * @property value A set of integers representing the device IDs
     */
    data class DeviceIds(private val value: Set<Int>): DeviceTaskGroupValue, BodyValue {
        /**
         * The key is singular but always holds a JSON array, e.g. DeviceIds(setOf(3, 7)) gives
         * [3,7]. A Set cannot carry duplicate ids, and an empty set gives [].
         */
        override val key = "device_id"

        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    /**
     * Data class representing a device task type.
     *
     * This class represents the type of a device task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value A [DeviceTaskType] value representing the device task type.
     */
    data class TaskType(private val value: DeviceTaskType): DeviceTaskGroupValue, BodyValue {
        override val key = "type"

        /**
         * The wire value is whatever DeviceTaskType.toString() returns, so changing that output
         * changes what is sent.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value.toString())
    }

    /**
     * Data class representing a device task name.
     *
     * This class represents the name of a task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value A [String] value representing the device task name.
     */
    data class TaskName(private val value: String): DeviceTaskGroupValue, BodyValue {
        /**
         * Shares the "name" key with Name and VariableName; see Name.
         */
        override val key = "name"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a device task group destination path.
     *
     * This class represents the file destination path for file_copy task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value A [String] value representing the device task group file destination.
     */
    data class TaskTargetPath(private val value: String): DeviceTaskGroupValue, BodyValue {
        override val key = "target_path"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a device task command.
     *
     * This class represents the command of a device task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value A [String] value representing the command.
     */
    data class Command(private val value: String): DeviceTaskGroupValue, BodyValue {
        override val key = "command"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a numeric value for acceptable codes.
     *
     * This class represents the acceptable codes of a device task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value A set of integers representing the device task group acceptable codes.
     */
    data class AcceptableCodes(private val value: Set<Int>): DeviceTaskGroupValue, BodyValue {
        override val key = "acceptable_codes"

        /**
         * As with DeviceIds, a Set drops repeated codes, and an empty set is sent as [] rather
         * than being left out.
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    /**
     * Data class representing a numeric value for the timeout.
     *
     * This class represents the timeout of a device task. Implements [DeviceTaskGroupValue] and [BodyValue] interfaces.
     *
     * @property value An [Int] value representing the device task group timeout.
     */
    data class Timeout(private val value: Int): DeviceTaskGroupValue, BodyValue {
        override val key = "timeout"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Represents a boolean value indicating whether to stop on failure
     *
     * @property value stop on failure
     */
    data class StopOnFailure(private val value: Boolean): DeviceTaskGroupValue, BodyValue {
        override val key = "stop_on_failure"

        /**
         * Sent as a JSON boolean (true/false), not as a quoted string.
         */
        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a variable name.
     *
     * This class represents the name of a variable in task
     *
     * @property value A string representing the name of the variable
     */
    data class VariableName(private val value: String): DeviceTaskGroupValue, BodyValue {
        /**
         * Shares the "name" key with Name and TaskName; see Name.
         */
        override val key = "name"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a variable description.
     *
     * This class represents the description of a variable in task
     *
     * @property value A string representing the description of the variable
     */
    data class VariableDescription(private val value: String): DeviceTaskGroupValue, BodyValue {
        override val key = "description"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a variable value.
     *
     * This class represents the value assigned to a variable in task
     *
     * @property value A string representing the value of the variable
     */
    data class VariableValue(private val value: String): DeviceTaskGroupValue, BodyValue {
        override val key = "value"

        override val jsonElement: JsonElement = JsonPrimitive(value)
    }

    /**
     * Data class representing a variable options
     */
    data class VariableOptions(private val value: List<String>): DeviceTaskGroupValue, BodyValue {
        override val key = "options"

        /**
         * Unlike the Set-based values, a List keeps its order and duplicates, so options are sent
         * exactly as given; an empty list gives [].
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }

    /**
     * Data class representing a variable additional values
     */
    data class VariableAdditionalValues(private val value: List<String>): DeviceTaskGroupValue, BodyValue {
        override val key = "additional_values"

        /**
         * Same List rules as VariableOptions: order and repeats are kept as given.
         */
        override val jsonElement: JsonElement = JsonArray(value.map { JsonPrimitive(it) })
    }
}
