/*
 * Loads one page of tags from TagService and turns each into a filter value. The page offset and
 * size pass straight into the request, and a search clause is added only for a non-empty query.
 * The RMSResult maps to a permission error, to Empty or Data on success, or to a generic Error for
 * any other outcome.
 */
package com.renvozo.rms.composition.features.filter.usecase.vpn

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

internal class DefaultGetTagsFilterValuesForNewVPN(
    private val tagService: TagService,
) : GetTagsFilterValuesForNewVPN {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<FilterValue> {

        return when (
            val result = tagService.getAllTags {
                this.page {
                    this.offset = offset
                    this.limit = size
                }
                // An empty query adds no search clause, so the page covers all tags.
                if (query.isNotEmpty()) {
                    this.search { this.query = query }
                }
            }
        ) {
            is RMSResult.InsufficientPermissions -> {
                LoadingResult.Error(
                    Reason.InsufficientPermissions("You don't have permission to view tags!")
                )
            }

            is RMSResult.Success -> {
                val data = result.data.data.map { response ->
                    FilterValue(
                        id = response.id.toString(),
                        parent = parent,
                        _name = response.name,
                        _description = buildString {
                            // The description is " #<companyId> <companyName>" with a leading
                            // space; companyId 7 and companyName "North" give " #7 North".
                            if (response.companyId != null) append(" #" + response.companyId)
                            if (response.companyName != null) append(" " + response.companyName)
                        }.ifEmpty { null },
                    )
                }

                // An empty page reports Empty rather than Data with an empty list.
                if (data.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // With no meta block the total falls back to 0.
                    LoadingResult.Data(data, total = result.data.meta?.total ?: 0)
                }
            }

            else -> LoadingResult.Error()
        }
    }
}
