/*
 * Builds the GET request that lists remote access configurations, optionally narrowed by paging,
 * search, id sets, protocols and a sort order. Every method adds to the one params object held by
 * the instance and returns the instance, so a caller chains filters and then calls build(). Page,
 * search and sort each run a small builder lambda and merge its QueryParams into params with +=.
 */
package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.mobileDevice.connection.builder.MobileDeviceConnectionsSortOption

class GetAllRemoteAccessConfigurations :
    RMSRequest,
    Pageable<GetAllRemoteAccessConfigurations>,
    Searchable<GetAllRemoteAccessConfigurations> {

    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/remote-access",
            queryParams = params
        )
    }

    override fun page(
        pageBuilder: PageBuilder.() -> Unit,
    ) = apply {
        params += PageBuilder().apply(pageBuilder).build()
    }

    override fun search(
        searchBuilder: SearchBuilder.() -> Unit,
    ) = apply {
        params += SearchBuilder().apply(searchBuilder).build()
    }

    /**
     * Each set filter wraps its set in a RemoteAccessConfigurationsQueryValue case and puts it
     * under that case's key.
     */
    fun ids(value: Set<Int>) = apply {
        params.put(RemoteAccessConfigurationsQueryValue.IdList(value))
    }

    fun deviceIds(value: Set<Int>) = apply {
        params.put(RemoteAccessConfigurationsQueryValue.DeviceIdList(value))
    }

    fun tagIds(value: Set<Int>) = apply {
        params.put(RemoteAccessConfigurationsQueryValue.TagIdList(value))
    }

    fun companyIds(value: Set<Int>) = apply {
        params.put(RemoteAccessConfigurationsQueryValue.CompanyIdList(value))
    }

    fun protocols(value: Set<Protocol>) = apply {
        params.put(RemoteAccessConfigurationsQueryValue.Protocols(value))
    }

    fun sort(
        sortBuilder: SortBuilder.() -> Unit,
    ) = apply {
        params += SortBuilder().apply(sortBuilder).build()
    }

    /**
     * Sorting by id reuses MobileDeviceConnectionsSortOption.Id as the option passed to
     * SortOptionsQueryValue.
     */
    class SortBuilder {

        private lateinit var id: MobileDeviceConnectionsSortOption.Id

        /**
         * This reads the lateinit field, so it throws UninitializedPropertyAccessException if id()
         * was never called; the result holds one key and value pair.
         */
        internal fun build() = QueryParams().apply {
            SortOptionsQueryValue(
                options = setOf(id),
            ).let { value ->
                put(value.key, value.queryValue)
            }
        }

        fun id(ascending: Boolean) = apply {
            id = MobileDeviceConnectionsSortOption.Id(ascending)
        }
    }
}
