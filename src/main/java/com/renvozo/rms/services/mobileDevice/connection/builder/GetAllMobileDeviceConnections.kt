/*
 * Builds the GET request that lists mobile device connections, collecting every filter, page,
 * search and sort choice into the one QueryParams held by this request. Each setter writes into
 * params and returns this, so calls can be chained or placed inside the service's builder lambda.
 * build() then hands the accumulated params over as the request's query parameters.
 */
package com.renvozo.rms.services.mobileDevice.connection.builder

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
import com.renvozo.rms.services.device.access.builder.RemoteAccessConfigurationsSortOption

@Suppress("unused")
public class GetAllMobileDeviceConnections() : RMSRequest,
    Pageable<GetAllMobileDeviceConnections>,
    Searchable<GetAllMobileDeviceConnections> {

    /**
     * Starts empty, so a request with no setters called lists connections without any filter.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices/connections",
            queryParams = params
        )
    }

    /**
     * The page and search builders each produce their own QueryParams, which are added onto
     * params.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllMobileDeviceConnections {
        params += PageBuilder().apply(pageBuilder).build()

        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllMobileDeviceConnections {
        params += SearchBuilder().apply(searchBuilder).build()

        return this
    }

    /**
     * Set-valued filters go through MobileDeviceConnectionsQueryValue, which pairs the set with
     * its query key; for example, ids(setOf(3, 7)) is put under the key id.
     */
    public fun ids(value: Set<Int>): GetAllMobileDeviceConnections {
        params.put(MobileDeviceConnectionsQueryValue.Ids(value))

        return this
    }

    public fun tagIds(value: Set<Int>): GetAllMobileDeviceConnections {
        params.put(MobileDeviceConnectionsQueryValue.TagIds(value))

        return this
    }

    public fun companyIds(value: Set<Int>): GetAllMobileDeviceConnections {
        params.put(MobileDeviceConnectionsQueryValue.CompanyIds(value))

        return this
    }

    public fun mobileDeviceIds(value: Set<Int>): GetAllMobileDeviceConnections {
        params.put(MobileDeviceConnectionsQueryValue.MobileDeviceIds(value))

        return this
    }

    public fun mobileDeviceUUIDs(value: Set<String>): GetAllMobileDeviceConnections {
        params.put(MobileDeviceConnectionsQueryValue.MobileDeviceUUIDs(value))

        return this
    }

    /**
     * Booleans are written as text, so disabled(true) adds disabled with the value true and
     * disabled(false) adds it with the value false.
     */
    public fun disabled(value: Boolean): GetAllMobileDeviceConnections {
        params.put("disabled", value.toString())

        return this
    }

    public fun webRTC(value: Boolean): GetAllMobileDeviceConnections {
        params.put("webrtc", value.toString())

        return this
    }

    /**
     * Sorting is built in a separate SortBuilder, and its result is added to params.
     */
    public fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllMobileDeviceConnections {
        params += SortBuilder().apply(sortBuilder).build()

        return this
    }

    public class SortBuilder {

        /**
         * Stays null until id() is called; a second id() call replaces the first, so only the last
         * direction is kept.
         */
        private var id: RemoteAccessConfigurationsSortOption.Id? = null

        public fun id(ascending: Boolean): SortBuilder {
            id = RemoteAccessConfigurationsSortOption.Id(ascending)

            return this
        }

        internal fun build(): QueryParams {
            val params = QueryParams()

            // The single id option is wrapped as the options set, and the resulting key and
            // queryValue are copied into a fresh QueryParams that sort() then adds to the request.
            val queryValue = SortOptionsQueryValue(
                options = setOf(id)
            )

            params.put(queryValue.key, queryValue.queryValue)

            return params
        }
    }
}
