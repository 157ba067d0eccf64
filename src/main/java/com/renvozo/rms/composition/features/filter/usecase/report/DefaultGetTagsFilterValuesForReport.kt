/*
 * Loads one page of tags from the tag service, optionally narrowed by search text, and turns each
 * tag into a filter value whose description summarises its device count and company. The service
 * result becomes Data for a non-empty page, Empty for an empty one, an error with a message when
 * permission is lacking, and a plain error for any other outcome.
 */
package com.renvozo.rms.composition.features.filter.usecase.report

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class DefaultGetTagsFilterValuesForReport(
    private val tagService: TagService
) : GetTagsFilterValuesForReport {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        // Offset and size are passed straight through as the page window, and the search block is
        // added only for non-empty query text, so an empty query lists tags unfiltered.
        val result = tagService.getAllTags {
            page {
                this.offset = offset
                limit = size
            }
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
            }
        }

        when (result) {
            is RMSResult.Success -> {
                val list = result.data.data.map { tag ->
                    FilterValue(
                        id = tag.id.toString(),
                        parent = parent,
                        _name = tag.name,
                        _description = buildString {
                            // For deviceCount 3, companyId 7 and companyName North the description
                            // reads "3 Devices / #7 North". With only a company it starts with a
                            // space, and with none of the three the empty string becomes null.
                            tag.deviceCount?.let { append("${it.toInt()} Devices") }
                            if (tag.companyId != null || tag.companyName != null) append(" /")
                            tag.companyId?.let { append(" #$it") }
                            tag.companyName?.let { append(" $it") }
                        }.ifEmpty { null }
                    )
                }
                return if (list.isEmpty()) {
                    LoadingResult.Empty
                } else {
                    // The total comes from the response metadata and falls back to 0 when the
                    // metadata is absent.
                    LoadingResult.Data(
                        data = list,
                        total = result.data.meta?.total ?: 0
                    )
                }
            }

            is RMSResult.InsufficientPermissions -> {
                return LoadingResult.Error(
                    reason = Reason.InsufficientPermissions(
                        message = "You don't have permission to view tags!"
                    )
                )
            }

            else -> {
                return LoadingResult.Error()
            }
        }
    }
}
