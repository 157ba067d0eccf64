/*
 * Sends a tag-creation request to TagService and turns the RMSResult it returns into a
 * CreateTag.Response. The optional description is added through the request builder lambda. API
 * errors become either one general error or separate messages for the name and description fields.
 */
package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.newtag.CreateTag
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class DefaultCreateTag(
    private val tagService: TagService
): CreateTag {
    override suspend fun invoke(
        companyId: Int,
        name: String,
        description: String?
    ): CreateTag.Response {
        return when (
            val result = tagService.createTag(
                companyId = companyId,
                name = name
            ) {
                // A null or empty description is left out of the request entirely rather than sent
                // as an empty value.
                if (!description.isNullOrEmpty()) {
                    description(description)
                }
            }
        ) {
            is RMSResult.Success -> {
                CreateTag.Response.Success
            }
            is RMSResult.ApiError -> {
                var nameError: String? = null
                var descriptionError: String? = null
                result.error.errors?.forEach {
                    when {
                        // A duplicate tag returns from the whole function at once with a general
                        // error, even if field errors were already collected.
                        it.code == "ALREADY_EXISTS" -> return CreateTag.Response.Error(it.message)
                        it.source == "name" -> nameError = it.message
                        it.source == "description" -> descriptionError = it.message
                    }
                }
                // If the error list is null or no entry names either field, both messages stay
                // null.
                CreateTag.Response.InputError(nameError, descriptionError)
            }
            RMSResult.InsufficientPermissions -> CreateTag.Response.Error("You don't have permission to create tags!")
            else -> CreateTag.Response.Error()
        }
    }
}
