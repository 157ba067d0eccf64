/*
 * Updates a file's description through FileService and maps the result to an EditField response.
 * API errors show the first error's message as an input error. Missing permissions give a fixed
 * message, and any other result gives a generic error.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService

internal class DefaultEditFileDescription(
  private val fileService: FileService,
) : EditFileDescription {

  override suspend operator fun invoke(parentId: Int?, objectId: Int, newValue: String): EditField.Response {
    val response = fileService.updateFile(id = objectId) {
      description(value = newValue)
    }

    return when (response) {
      is RMSResult.Success -> {
        // Success returns the submitted newValue, not a value read back from the response.
        EditField.Response.Success(newValue)
      }

      is RMSResult.ApiError -> {
        // Only the first error's message is shown. An empty or null
        // list or a null message gives a generic error.
        val inputError = response.error.errors?.firstOrNull()?.message
        if (inputError != null) {
          EditField.Response.InputError(inputError)
        } else {
          EditField.Response.Error()
        }
      }

      is RMSResult.InsufficientPermissions -> {
        EditField.Response.Error("You don't have permission to update file information!")
      }

      else -> EditField.Response.Error()
    }
  }
}
