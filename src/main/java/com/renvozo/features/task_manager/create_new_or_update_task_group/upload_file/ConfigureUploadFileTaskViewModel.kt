/*
 * Backs the upload-file task screen, deriving the title, the remove flag and the task from the
 * mode the way the download variant does, while also tracking the chosen file. At construction it
 * looks up the name of any file id the task already has. The delegate lets the user pick a file,
 * and that choice updates the task, clears its file error and refreshes the displayed name.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file

import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.getInitialTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.invokeRemoveIfPossible
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.isRemovable
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submit
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submitTitle
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ConfigureUploadFileTaskViewModel(
    private val mode: TaskConfigurationMode<ConfigurableUploadFileTask>,
    private val getFileName: GetUploadFileTaskFileName,
    private val onBackCallback: () -> Unit,
    private val delegate: Delegate,
) : ViewModel() {

    /**
     * This is the current choice handed to the delegate so the picker can start from it. It stays
     * null until a lookup succeeds or the user picks a file.
     */
    private var selectedFile: SelectedFile? = null

    /**
     * Empty until a name is known; it stays empty if the lookup fails or the file is missing.
     */
    private val _fileToUpload = MutableStateFlow("")
    val fileToUpload: StateFlow<String> = _fileToUpload.asStateFlow()

    val submitTitle = mode.submitTitle
    val showRemoveAction = mode.isRemovable
    val task = mode.getInitialTask()

    init {
        getFile()
    }

    private fun getFile() {
        task.fileId?.let { fileId ->
            scope.launch {
                when (val result = getFileName(fileId)) {
                    is GetUploadFileTaskFileName.Result.Success -> {
                        _fileToUpload.update { result.fileName }
                        selectedFile = SelectedFile(fileId, result.fileName)
                    }
                    // Marks the task's file as invalid but leaves fileId and the displayed name
                    // unchanged.
                    GetUploadFileTaskFileName.Result.FileDoesNotExist -> {
                        task.setFileError("File does not exist.")
                    }
                    // Other failures are ignored, leaving the displayed name as it was.
                    GetUploadFileTaskFileName.Result.Error -> Unit
                }
            }
        }
    }

    fun onBack() = onBackCallback()

    fun onRemove() {
        mode.invokeRemoveIfPossible()
    }

    fun onSelectFile() {
        delegate.onSelectFile(selectedFile) { file ->
            selectedFile = file
            task.fileId = file.id
            task.setFileError(null)
            _fileToUpload.update { file.name }
        }
    }

    fun onSubmit(): Boolean {
        return mode.submit(task)
    }

    /**
     * The caller implements this to present file selection, and onSelected must be invoked with
     * the chosen file for the choice to take effect.
     */
    interface Delegate {
        fun onSelectFile(current: SelectedFile?, onSelected: (SelectedFile) -> Unit)
    }
}
