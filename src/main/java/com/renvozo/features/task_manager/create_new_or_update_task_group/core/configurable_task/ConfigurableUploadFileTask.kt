/*
 * Holds the editable state of an upload-file task, with the name, stop-on-failure flag, target
 * path and file error each kept in its own state flow. hasErrors merges the error parts of three
 * of them into a single flag. validate hands the whole task to the injected validator. deepCopy
 * makes a detached snapshot, and takeChanges writes a snapshot's state back into the task with the
 * same uuid, so edits can be made on a copy and then committed.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task

import com.renvozo.utils.generateUUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class ConfigurableUploadFileTask(
    override val uuid: String = generateUUID(),
    override val initialName: String,
    override val initialStopTaskGroupOnFailure: Boolean,
    initialTargetFilePath: String = "",
    private val validator: (ConfigurableUploadFileTask) -> Boolean,
    initialFileId: Int? = null,
) : ConfigurableTask(uuid, initialName, initialStopTaskGroupOnFailure) {

    override val _name = MutableStateFlow(ConfigurableTaskField(initialName))
    override val _stopTaskGroupOnFailure = MutableStateFlow(initialStopTaskGroupOnFailure)
    var fileId = initialFileId

    private val _fileError = MutableStateFlow<String?>(null)
    val fileError = _fileError.asStateFlow()

    private val _targetFilePath = MutableStateFlow(ConfigurableTaskField(initialTargetFilePath))
    val targetFilePath = _targetFilePath.asStateFlow()

    /**
     * Emits true while any source reports an error; for example, a valid name, fileError "x" and a
     * valid path give true.
     */
    override val hasErrors = combine(
        _name.map { it.hasError },
        _fileError.map { it != null },
        _targetFilePath.map { it.hasError }
    ) { array -> array.any { it } }

    fun setFileError(value: String?) {
        _fileError.value = value
    }

    /**
     * Editing the path also clears its old error, so an error never sticks to a value it wasn't
     * raised for.
     */
    fun setTargetFilePath(value: String) {
        _targetFilePath.update {
            it.copy(
                value = value,
                error = null
            )
        }
    }

    fun setTargetFilePathError(value: String?) {
        _targetFilePath.update {
            it.copy(
                error = value
            )
        }
    }

    override fun validate() = validator(this)

    fun takeChanges(from: ConfigurableUploadFileTask) {
        // Only a copy of this same task is accepted; a different uuid leaves every field
        // unchanged.
        if (this.uuid != from.uuid) return

        val nameCopy = from._name.value.deepCopy()
        val stopOnFailCopy = from._stopTaskGroupOnFailure.value
        val fileErrorCopy = from._fileError.value
        val targetFilePathCopy = from._targetFilePath.value.deepCopy()

        this._name.value = nameCopy
        this._stopTaskGroupOnFailure.value = stopOnFailCopy
        this.fileId = from.fileId
        this._fileError.value = fileErrorCopy
        this._targetFilePath.value = targetFilePathCopy
    }

    override fun deepCopy(): ConfigurableUploadFileTask {
        val _name = this._name.value
        val _stopOnFail = this._stopTaskGroupOnFailure.value
        val _fileError = this._fileError.value
        val _targetFilePath = this._targetFilePath.value
        val _fileId = fileId

        // The constructor takes values only and starts with no errors, so the apply block restores
        // each saved error afterwards.
        return ConfigurableUploadFileTask(
            uuid = this.uuid,
            initialName = _name.value,
            initialStopTaskGroupOnFailure = _stopOnFail,
            initialTargetFilePath = _targetFilePath.value,
            validator = validator,
            initialFileId = _fileId
        ).apply {
            this.setNameError(_name.error)
            this.setFileError(_fileError)
            this.setTargetFilePathError(_targetFilePath.error)
        }
    }

    /**
     * Only uuid is hashed, which agrees with equals, because equal tasks always share a uuid.
     */
    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    override fun equals(other: Any?): Boolean  {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConfigurableUploadFileTask

        // Error texts are not compared, so two tasks that differ only in their errors are still
        // equal.
        if (this.uuid != other.uuid) return false
        if (this._name.value.value != other._name.value.value) return false
        if (this._stopTaskGroupOnFailure.value != other._stopTaskGroupOnFailure.value) return false
        if (this._targetFilePath.value.value != other._targetFilePath.value.value) return false
        if (this.fileId != other.fileId) return false

        return true
    }
}
