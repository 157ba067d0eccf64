/*
 * Loads one page of tags from the tag service and turns it into filter values for a paged filter
 * list. The request always carries the caller's offset and page size. A non-empty query also adds
 * a search term and an id sort. A successful response with items becomes Data with the reported
 * total. An empty page becomes Empty, a permission failure becomes an error with a message, and
 * any other result becomes a bare error.
 */
package com.renvozo.rms.composition.features.filter.usecase.tag

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.filtersnew.shared.GetPagedFilterValues
import com.renvozo.features.filtersnew.shared.ParentData
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.tag.TagService

class GetTagsFilterValues(
    private val tagService: TagService
) : GetPagedFilterValues {

    override suspend fun invoke(
        parent: ParentData,
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<FilterValue> {
        val result = tagService.getAllTags {
            page {
                this.offset = offset
                this.limit = size
            }
            // Search and sort are added only when the query has text, so an empty query requests a
            // plain page.
            if (query.isNotEmpty()) {
                search {
                    this.query = query
                }
                sort {
                    id(true)
                }
            }
        }
        return when (result) {
            is RMSResult.Success -> {
                result.data.data.let { responseItems ->
                    if (responseItems.isEmpty()) {
                        LoadingResult.Empty
                    } else {
                        // Each tag id is turned into a string for the filter value, and the tag
                        // name becomes its label.
                        val values = responseItems.mapTo(mutableListOf()) { res ->
                            FilterValue(
                                id = res.id.toString(),
                                parent = parent,
                                _name = res.name
                            )
                        }
                        // The total falls back to 0 when the response has no meta, so a page of 20
                        // tags without meta reports a total of 0.
                        LoadingResult.Data(
                            data = values,
                            total = result.data.meta?.total ?: 0
                        )
                    }
                }

            }
            is RMSResult.InsufficientPermissions -> LoadingResult.Error(Reason.InsufficientPermissions("You don't have permission to view tags!"))
            else -> {
                LoadingResult.Error()
            }
        }
    }

}
