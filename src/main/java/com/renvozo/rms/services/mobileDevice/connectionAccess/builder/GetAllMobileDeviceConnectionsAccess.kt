/*
 * Builds the GET request that lists access entries, gathering filters, paging and sorting into one
 * QueryParams before build(). Each filter method puts one MobileDeviceConnectionsAccessQueryValue
 * and returns this builder, so calls chain. page and sort run a caller lambda on a fresh helper
 * builder and add its result to the same params. Call build() last, since it reads params as they
 * stand at that moment.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccess.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.mobileDevice.connectionAccess.value.MobileDeviceConnectionAccessStatus

class GetAllMobileDeviceConnectionsAccess : RMSRequest, Pageable<GetAllMobileDeviceConnectionsAccess> {
    /**
     * Starts empty, so build() with no filters, page or sort sends the bare path with no query
     * values.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices/connections/access",
            queryParams = params,
        )
    }

    /**
     * Runs the caller's lambda on a new PageBuilder, then adds the parameters it builds to params;
     * as an override of Pageable it returns this explicitly instead of using apply.
     */
    override fun page(pageBuilder: (PageBuilder) -> Unit): GetAllMobileDeviceConnectionsAccess {
        val builder = PageBuilder()
        pageBuilder(builder)
        params += builder.build()
        return this
    }

    fun ids(value: Set<Int>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.Ids(value))
    }

    fun types(value: Set<Protocol>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.Types(value))
    }

    fun statusList(value: Set<MobileDeviceConnectionAccessStatus>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.StatusList(value))
    }

    fun mobileDeviceIds(value: Set<Int>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.MobileDeviceIds(value))
    }

    fun mobileDeviceConnectionIds(value: Set<Int>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.MobileDeviceConnectionIds(value))
    }

    fun unexpired() = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.Unexpired)
    }

    fun webRTCUsers(value: Set<String>) = apply {
        params.put(MobileDeviceConnectionsAccessQueryValue.WebRTCUsers(value))
    }

    /**
     * Same pattern as page: the lambda configures a fresh SortBuilder, and the query value it
     * builds is added to params.
     */
    fun sort(sortBuilder: (SortBuilder) -> Unit) = apply {
        val builder = SortBuilder()
        sortBuilder(builder)
        params += builder.build()
    }

    class SortBuilder {
        private var id: MobileDeviceConnectionAccessSortOption.Id? = null

        /**
         * Calling id again replaces the earlier choice, since this builder holds a single Id
         * option.
         */
        fun id(ascending: Boolean): SortBuilder {
            this.id = MobileDeviceConnectionAccessSortOption.Id(ascending)
            return this
        }

        /**
         * Wraps the chosen option in a one-element set and stores it in a new QueryParams under
         * the key and value that SortOptionsQueryValue computes.
         */
        internal fun build(): QueryParams {
            val params = QueryParams()
            val value = SortOptionsQueryValue(
                setOf(id)
            )
            params.put(value.key, value.queryValue)
            return params
        }
    }
}
