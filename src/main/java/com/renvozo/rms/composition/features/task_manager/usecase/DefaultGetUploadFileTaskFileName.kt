/*
 * Looks up a file by id through FileService and returns its name. A DoesNotExist result becomes
 * FileDoesNotExist, so callers can tell a missing file apart from other failures, which all map to
 * the generic Error.
 */
package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService

class DefaultGetUploadFileTaskFileName(
    private val service: FileService
) : GetUploadFileTaskFileName {
    override suspend fun invoke(fileId: Int): GetUploadFileTaskFileName.Result =
        when (val result = service.getFile(id = fileId)) {
            is RMSResult.Success -> GetUploadFileTaskFileName.Result.Success(fileName = result.data.data.name)
            is RMSResult.DoesNotExist -> GetUploadFileTaskFileName.Result.FileDoesNotExist
            else -> GetUploadFileTaskFileName.Result.Error
        }
}
