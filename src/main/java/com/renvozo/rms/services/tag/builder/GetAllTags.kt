/*
 * Builds a GET request that lists tags, with its filters sent as query parameters. Paging, search,
 * the id and company filters and the sort settings all write into the one params object the
 * request holds. build passes that object on as it is, so every chained call must come before
 * build. Sort fields are gathered by the nested SortBuilder and sent as a single sort parameter.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue

class GetAllTags : RMSRequest, Pageable<GetAllTags>, Searchable<GetAllTags> {
    /**
     * Every modifier writes here; += adds in the parameters made by the page, search and sort
     * builders.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "tags",
            queryParams = params
        )
    }

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllTags {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllTags {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun ids(value: Set<Int>): GetAllTags {
        val ids = TagsQueryValue.Ids(value)
        params.put(ids.key, ids.queryValue)
        return this
    }

    fun companyId(value: Int): GetAllTags {
        val id = TagsQueryValue.CompanyId(value)
        params.put(id.key, id.queryValue)
        return this
    }

    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllTags {
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }

    class SortBuilder {
        /**
         * Each field keeps only the last direction given for it, because a later call overwrites
         * it.
         */
        private var id: TagSortOption.Id? = null
        private var deviceCount: TagSortOption.DeviceCount? = null

        internal fun build(): QueryParams {
            val params = QueryParams()
            // Both options go into one sort value, with id listed before deviceCount.
            SortOptionsQueryValue(
                setOf(
                    id,
                    deviceCount
                )
            ).apply {
                params.put(key, queryValue)
            }
            return params
        }

        fun id(ascending: Boolean): SortBuilder {
            id = TagSortOption.Id(ascending)
            return this
        }

        fun deviceCount(ascending: Boolean): SortBuilder {
            deviceCount = TagSortOption.DeviceCount(ascending)
            return this
        }
    }
}
