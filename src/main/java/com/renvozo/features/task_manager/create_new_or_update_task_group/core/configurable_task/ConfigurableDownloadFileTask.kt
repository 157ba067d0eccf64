/*
 * Holds the editable state of a download-file task in state flows: a name, a stop-on-failure flag
 * and a device file path. The name and the path each carry a value and an error. Setters replace a
 * value and clear its error, and the injected validator decides whether the task is valid.
 * deepCopy and takeChanges move state between instances that share a uuid.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

import com.renvozo.utils.generateUUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ConfigurableDownloadFileTask(
    override val uuid: String = generateUUID(),
    override val initialName: String,
    override val initialStopTaskGroupOnFailure: Boolean,
    initialFilePathInDevice: String = "",
    private val validator: (ConfigurableDownloadFileTask) -> Boolean
) : ConfigurableTask(uuid, initialName, initialStopTaskGroupOnFailure) {

    override val _name = MutableStateFlow(ConfigurableTaskField(initialName))

    override val _stopTaskGroupOnFailure = MutableStateFlow(initialStopTaskGroupOnFailure)

    private val _filePathInDevice = MutableStateFlow(ConfigurableTaskField(initialFilePathInDevice))
    val filePathInDevice = _filePathInDevice.asStateFlow()

    /**
     * Emits true while the name field or the path field flags an error: a clean name and a flagged
     * path combine to [false, true], which gives true. The stop-on-failure flag never affects this
     * flow.
     */
    override val hasErrors = combine(
        _name.map { it.hasError },
        _filePathInDevice.map { it.hasError },
    ) { hasErrorArray ->
        hasErrorArray.any { it }
    }

    /**
     * Editing the path drops any earlier error, so the field reads as error-free until it is
     * validated again.
     */
    fun setFilePathInDevice(value: String) {
        _filePathInDevice.update { it.copy(value = value, error = null) }
    }

    fun setFilePathInDeviceError(value: String?) {
        _filePathInDevice.update { it.copy(error = value) }
    }

    /**
     * Delegates to the injected validator, which receives this task and can record errors through
     * the public error setters.
     */
    override fun validate(): Boolean {
        return validator(this)
    }

    /**
     * Builds a separate instance with the same uuid and validator. Errors are applied after
     * construction because the constructor takes only values.
     */
    override fun deepCopy(): ConfigurableDownloadFileTask {
        val nameField = _name.value
        val stopTaskGroupOnFailureValue = _stopTaskGroupOnFailure.value
        val filePathInDeviceField = _filePathInDevice.value

        return ConfigurableDownloadFileTask(
            uuid = uuid,
            initialName = nameField.value,
            initialStopTaskGroupOnFailure = stopTaskGroupOnFailureValue,
            initialFilePathInDevice = filePathInDeviceField.value,
            validator = validator,
        ).also {
            it.setNameError(nameField.error)
            it.setFilePathInDeviceError(filePathInDeviceField.error)
        }
    }

    /**
     * Does nothing when the tasks have different uuids; otherwise each field is taken through its
     * own deepCopy.
     */
    fun takeChanges(from: ConfigurableDownloadFileTask) {
        if (uuid != from.uuid) return
        _name.value = from._name.value.deepCopy()
        _stopTaskGroupOnFailure.value = from._stopTaskGroupOnFailure.value
        _filePathInDevice.value = from._filePathInDevice.value.deepCopy()
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    /**
     * Compares the uuid and the field values but not the errors, so two tasks that differ only in
     * error text are equal. hashCode uses only the uuid, which equal tasks share.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableDownloadFileTask

        return uuid == other.uuid &&
                _name.value.value == other._name.value.value &&
                _stopTaskGroupOnFailure.value == other._stopTaskGroupOnFailure.value &&
                _filePathInDevice.value.value == other._filePathInDevice.value.value
    }
}
