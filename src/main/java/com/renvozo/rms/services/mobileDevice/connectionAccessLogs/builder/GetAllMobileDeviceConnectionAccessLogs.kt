/*
 * Builds the GET request for mobile-devices/connections/access/log by gathering filters, paging,
 * search and sorting into one QueryParams held by the builder. Each setter returns the same
 * instance, so calls can chain inside the service's configuration lambda. Set-valued filters go
 * through MobileDeviceConnectionAccessLogsQueryValue variants, while active and the time bounds
 * are written as plain strings. Paging, search and sorting come from their own builders and are
 * merged in with plus.
 */
package com.renvozo.rms.services.mobileDevice.connectionAccessLogs.builder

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
import com.renvozo.rms.services.mobileDevice.connectionAccessLogs.value.MobileDeviceConnectionStatus

class GetAllMobileDeviceConnectionAccessLogs : RMSRequest, Pageable<GetAllMobileDeviceConnectionAccessLogs>, Searchable<GetAllMobileDeviceConnectionAccessLogs> {
    /**
     * Shared by every setter; page, search and sort replace it with the result of plus, while the
     * filter setters call put on whichever instance it holds at that moment.
     */
    private var params: QueryParams = QueryParams()

    /**
     * The path carries no ids, so every filter reaches the server only as a query parameter.
     */
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "mobile-devices/connections/access/log",
        queryParams = params
    )

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllMobileDeviceConnectionAccessLogs {
        params = params.plus(PageBuilder().apply(pageBuilder).build())
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllMobileDeviceConnectionAccessLogs {
        params = params.plus(SearchBuilder().apply(searchBuilder).build())
        return this
    }

    fun ids(value: Set<Int>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.Ids(value))
    }

    fun statusList(value: Set<MobileDeviceConnectionStatus>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.StatusList(value))
    }

    fun mobileDeviceIds(value: Set<Int>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.MobileDeviceIds(value))
    }

    fun mobileDeviceConnectionAccessIds(value: Set<Int>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.MobileDeviceConnectionAccessIds(value))
    }

    fun mobileDeviceConnectionIds(value: Set<Int>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.MobileDeviceConnectionIds(value))
    }

    fun companyIds(value: Set<Int>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.CompanyIds(value))
    }

    /**
     * Written as Kotlin's Boolean text, so active(false) sends active=false.
     */
    fun active(value: Boolean): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put("active", value.toString())
    }

    /**
     * Sent as the decimal text of the number, for example startTime(90) gives start_time=90;
     * endTime works the same way.
     */
    fun startTime(seconds: Long): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put("start_time", seconds.toString())
    }

    fun endTime(seconds: Long): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put("end_time", seconds.toString())
    }

    fun emails(value: Set<String>): GetAllMobileDeviceConnectionAccessLogs = apply {
        params.put(MobileDeviceConnectionAccessLogsQueryValue.Emails(value))
    }

    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllMobileDeviceConnectionAccessLogs = apply {
        params = params.plus(SortBuilder().apply(sortBuilder).build())
    }


    /**
     * Only the id field can be sorted; id(true) or id(false) picks the direction through
     * MobileDeviceConnectionAccessLogSortOption.Id.
     */
    class SortBuilder {
        private var id: MobileDeviceConnectionAccessLogSortOption.Id? = null

        internal fun build(): QueryParams {
            val params = QueryParams()

            // The option is wrapped in a set, and its key and queryValue are copied into this
            // local QueryParams, which sort then merges into the request.
            SortOptionsQueryValue(
                options = setOf(id)
            ).apply { params.put(key, queryValue) }

            return params
        }

        fun id(ascending: Boolean) = apply { this.id = MobileDeviceConnectionAccessLogSortOption.Id(ascending) }
    }
}
