/*
 * Deletes a file by id through FileService and maps the result to a DeleteFile response. A success
 * maps to Success and missing permissions to a fixed message; every other result, API errors
 * included, gives a generic error.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.files.core.usecase.DeleteFile
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService

internal class DefaultDeleteFile(
  private val fileService: FileService,
) : DeleteFile {

  override suspend operator fun invoke(id: Int): DeleteFile.Response {
    val response = fileService.deleteFile(
      id = id,
    )
    return when (response) {
      is RMSResult.Success -> {
        DeleteFile.Response.Success
      }

      is RMSResult.InsufficientPermissions -> {
        DeleteFile.Response.InsufficientPermissions("You don't have permission to delete files!")
      }

      else -> {
        DeleteFile.Response.Error()
      }
    }
  }
}
