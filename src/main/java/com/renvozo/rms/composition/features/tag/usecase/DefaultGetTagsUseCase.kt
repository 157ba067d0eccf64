package com.renvozo.rms.composition.features.tag.usecase

import com.renvozo.features.tags.Tag
import com.renvozo.features.tags.usecase.GetTags
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class DefaultGetTagsUseCase(
    private val tagService: TagService,
) : GetTags {

    override suspend fun invoke(
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<Tag> {
        val response = tagService.getAllTags {
            page {
                this.offset = offset
                this.limit = size
            }

            // The search block is only added for a non-empty query, so an empty string requests
            // the unfiltered list.
            if (query.isNotEmpty()) {
                search { this.query = query }
            }
        }

        return when (response) {
            is RMSResult.Success -> {
                // An empty page becomes Empty for any offset, so a page past the end is reported
                // the same way as having no tags at all.
                if (response.data.data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // A missing meta gives a total of 0.
                    LoadingResult.Data(
                        data = response.data.data.map { it.toDomain() },
                        total = response.data.meta?.total ?: 0
                    )
                }
            }
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view tags!"))
            }

            else -> LoadingResult.Error()
        }
    }
}
