/*
 * Updates one tag's description through TagService.updateTag and turns the RMSResult into an
 * EditField.Response.
 */
package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.editfield.EditField
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class DefaultEditTagDescription(
    private val tagService: TagService
): EditTagDescription {
    override suspend fun invoke(
        parentId: Int?,
        objectId: Int,
        newValue: String
    ): EditField.Response {
        return when (
            val result = tagService.updateTag(
                id = objectId
            ) {
                description(newValue)
            }
        ) {
            is RMSResult.Success -> {
                // On success, the submitted value is echoed back; nothing is read from the
                // response.
                EditField.Response.Success(newValue)
            }
            is RMSResult.ApiError -> {
                // Only the first reported error is shown. If the list is null or empty, a general
                // Error is returned instead of an input error.
                val errorMessage = result.error.errors?.firstOrNull()?.message
                errorMessage?.let {
                    EditField.Response.InputError(it)
                } ?: EditField.Response.Error()
            }
            is RMSResult.InsufficientPermissions -> EditField.Response.Error("You don't have permission to update tags!")
            else -> EditField.Response.Error()
        }
    }
}
