/*
 * Resolves the upload-file task's file name once, in a coroutine launched on creation, and exposes
 * the name and a file error as state flows for the screen. A missing file sets an error message; a
 * general error changes neither flow.
 */
package com.renvozo.features.task_manager.review_task_group

import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import com.renvozo.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Task group review screen "upload file" task edit screen ViewModel.
 *
 *
 * Interacts with [ReviewableUploadFileTask] task. Provides it to the screen
 * and resolves the name of its file.
 */
class ReviewUploadFileTaskViewModel(
    val task: ReviewableUploadFileTask,
    private val getFileName: GetUploadFileTaskFileName
) : ViewModel() {
    /**
     * Stays empty until the lookup succeeds.
     */
    private val _fileName: MutableStateFlow<String> = MutableStateFlow("")
    val fileName: StateFlow<String> = _fileName.asStateFlow()

    /**
     * Null means no error; only a missing file sets it.
     */
    private val _fileError: MutableStateFlow<String?> = MutableStateFlow(null)
    val fileError: StateFlow<String?> = _fileError.asStateFlow()

    init {
        scope.launch {
            when (val fileNameResult = getFileName(task.fileId)) {
                is GetUploadFileTaskFileName.Result.Success -> {
                    _fileName.value = fileNameResult.fileName
                }

                GetUploadFileTaskFileName.Result.FileDoesNotExist -> {
                    _fileError.value = "File does not exist."
                }

                // Leaves the name empty and the error null, so the screen shows nothing for this
                // failure.
                GetUploadFileTaskFileName.Result.Error -> { }
            }
        }
    }
}
