package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.tags.usecase.GetSingleTag
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService
import com.renvozo.rms.services.tag.response.TagsDataListResponse

class DefaultGetSingleTag(
    private val service: TagService
): GetSingleTag {
    override suspend fun invoke(
        id: Int
    ): GetSingleTag.Result {
        return when (
            val result = service.getAllTags {
                ids(setOf(id))
            }
        ) {
            is RMSResult.Success<*> -> {
                // Success data is cast to TagsDataListResponse. An empty list means no tag with
                // this id came back, which yields a plain Error.
                val tag = (result.data as TagsDataListResponse).data.firstOrNull()
                tag?.let {
                    GetSingleTag.Result.Success(tag.toDomain())
                } ?: GetSingleTag.Result.Error()
            }
            is RMSResult.InsufficientPermissions -> {
                GetSingleTag.Result.Error("You don't have permission to view tags!")
            }
            else -> {
                GetSingleTag.Result.Error()
            }
        }
    }
}
