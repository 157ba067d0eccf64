/*
 * Resolves a file id to its file name and reports a missing file separately from other errors.
 */
package com.renvozo.features.task_manager.core.usecase

interface GetUploadFileTaskFileName {
    suspend operator fun invoke(fileId: Int): Result

    sealed interface Result {
        data class Success(val fileName: String) : Result
        data object Error : Result
        data object FileDoesNotExist : Result
    }
}
