/*
 * Deletes a tag by id and reduces the service result to a success or an error response.
 */
package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.tags.usecase.RemoveTag
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class DefaultRemoveTagUseCase(
    private val tagService: TagService,
) : RemoveTag {

    override suspend fun invoke(id: Int): RemoveTag.Response {
        val response = tagService.deleteTag(
            id = id,
        )
        // Only a permission failure carries a message; every other non-success result gives a
        // default Error.
        return when (response) {
            is RMSResult.Success -> RemoveTag.Response.Success
            is RMSResult.InsufficientPermissions -> RemoveTag.Response.Error("You don't have permission to delete tags!")
            else -> RemoveTag.Response.Error()
        }
    }
}
