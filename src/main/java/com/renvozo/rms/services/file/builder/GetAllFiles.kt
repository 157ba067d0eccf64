/*
 * Builds the GET request for listing files. Every option method writes into the one params object
 * and returns this, so calls can be chained and build() sends whatever has built up. Paging,
 * search and sort come from their own builders, whose output is added with +=, while the filters
 * are put directly.
 */
package com.renvozo.rms.services.file.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.file.value.FileType

class GetAllFiles : RMSRequest, Pageable<GetAllFiles>, Searchable<GetAllFiles> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "files",
            queryParams = params
        )
    }

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllFiles {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllFiles {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    fun companyIds(value: Set<Int>): GetAllFiles {
        params.put(FilesQueryValue.CompanyIds(value))
        return this
    }

    fun deviceIds(value: Set<Int>): GetAllFiles {
        params.put(FilesQueryValue.DeviceIds(value))
        return this
    }

    /**
     * Only each FileType's value string is sent, and toSet drops repeats, so two types sharing a
     * value send it once.
     */
    fun types(value: Set<FileType>): GetAllFiles {
        params.put(
            FilesQueryValue.Type(
                value.map { it.value }.toSet()
            )
        )
        return this
    }

    fun deviceModels(value: Set<String>): GetAllFiles {
        // Device models go under the plain model key as a string list rather than through a
        // FilesQueryValue.
        params.queryParamsPutStringList("model", value.toList())
        return this
    }

    /**
     * Collects the sort choice, and build() returns a fresh QueryParams that sort() adds into the
     * request's params.
     */
    class SortBuilder {

        private var id: FileSortOption.Id? = null

        internal fun build(): QueryParams {
            val params = QueryParams()

            val sortOptions = SortOptionsQueryValue(setOf(id))
            params.put(sortOptions.key, sortOptions.queryValue)

            return params
        }

        /**
         * Calling id again replaces the earlier choice, so only the last direction is kept.
         */
        fun id(ascending: Boolean): SortBuilder {
            id = FileSortOption.Id(ascending)
            return this
        }
    }

    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllFiles {
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }
}
