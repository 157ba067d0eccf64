/*
 * Uploads a new file for a company through FileService and turns the service result into a
 * CreateFile response. The domain file type is mapped to the service type, and the name and bytes
 * are wrapped in the service file model. The description is set through the request builder only
 * when it is non-null. API errors become either one general message or per-field input errors.
 */
package com.renvozo.rms.composition.features.file.usecase

import com.renvozo.features.files.new_.CreateFile
import com.renvozo.features.files.new_.NewFileType
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.file.FileService
import com.renvozo.rms.services.file.builder.CreateFile as RmsCreateFile

internal class DefaultCreateFile(private val fileService: FileService) : CreateFile {
  override suspend fun invoke(
    companyId: Int,
    type: NewFileType,
    fileName: String,
    byteArray: ByteArray,
    description: String?,
  ): CreateFile.Response {
    // This when has no else, so it must cover every NewFileType; a new domain type will not
    // compile until it is mapped here.
    val serviceType: RmsCreateFile.Type = when(type) {
      com.renvozo.features.files.new_.NewFileType.FIRMWARE -> RmsCreateFile.Type.FIRMWARE
      com.renvozo.features.files.new_.NewFileType.BACKUP -> RmsCreateFile.Type.BACKUP
      com.renvozo.features.files.new_.NewFileType.TASK_MANAGER_FILE -> RmsCreateFile.Type.DEVICE_TASK_MANAGER_FILE
    }

    val response = fileService.createFile(
      companyId = companyId,
      type = serviceType,
      file = com.renvozo.rms.services.file.builder.CreateFile.File(
        name = fileName,
        byteArray = byteArray,
      ),
      builder = {
        description?.let {
          description(it)
        }
      }
    )

    return when (response) {
      is RMSResult.Success -> CreateFile.Response.Success
      is RMSResult.ApiError -> {
        var companyMessage: String? = null
        var fileMessage: String? = null
        var descriptionMessage: String? = null

        response.error.errors?.forEach {
          // A BAD_REQUEST or ALREADY_EXISTS code ends the whole call with that message at once,
          // even if field errors were already collected. The labelled return leaves invoke, not
          // just the forEach lambda.
          if (it.code == "BAD_REQUEST" || it.code == "ALREADY_EXISTS") {
            return@invoke CreateFile.Response.Error(it.message)
          }

          // When several errors share a source, the last one's message is kept.
          if (it.source == "company") {
            companyMessage = it.message
          }

          if (it.source == "description") {
            descriptionMessage = it.message
          }

          if (it.source == "file") {
            fileMessage = it.message
          }
        }

        // A null error list, or errors whose sources are all other than these three, leaves every
        // field null and gives a generic error.
        if (companyMessage == null && descriptionMessage == null && fileMessage == null) {
          CreateFile.Response.Error()
        } else {
          CreateFile.Response.InputError(
            companyError = companyMessage,
            fileError = fileMessage,
            descriptionError = descriptionMessage,
          )
        }
      }
      is RMSResult.InsufficientPermissions -> {
        CreateFile.Response.Error("You don't have permission to upload files!")
      }
      else -> CreateFile.Response.Error()
    }
  }
}
