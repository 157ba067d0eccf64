package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.files.core.usecase.GetSingleFile
import com.renvozo.rms.composition.features.file.mapper.toDomain
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService

class DefaultGetSingleFile(
    private val service: FileService
) : GetSingleFile {

    override suspend fun invoke(id: Int): GetSingleFile.Result {
        // Any result other than Success or InsufficientPermissions falls to a default Error with
        // no message.
        return when (val response = service.getFile(id)) {
            is RMSResult.Success -> GetSingleFile.Result.Success(response.data.data.toDomain())
            is RMSResult.InsufficientPermissions -> {
                GetSingleFile.Result.Error("You don't have permission to view files!")
            }

            else -> GetSingleFile.Result.Error()
        }
    }
}
