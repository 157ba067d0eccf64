package com.renvozo.rms.services.device.access.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.DateRange
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.Protocol
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.device.access.value.DeviceSessionType

/**
 * builder class for getting User Connection Logs.
 *
 * Implements:
 * [Pageable]
 * [Searchable]
 * @param(dateRange) [DateRange] parameter
 * */
class GetDevicesConnectionSessionsLogs internal constructor(
    dateRange: DateRange) : RMSRequest, Pageable<GetDevicesConnectionSessionsLogs>,
    Searchable<GetDevicesConnectionSessionsLogs> {


    // properties
    private var params = QueryParams() + dateRange.toQueryParams()

    /**
     * The query is read from params when build() runs, so builder calls made before it are
     * included.
     */
    override fun build() = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/connect/logs",
        queryParams = params
    )

    override fun page(pageBuilder: (PageBuilder.() -> Unit)): GetDevicesConnectionSessionsLogs {
        // Each call makes a fresh PageBuilder and adds its parameters to those already held,
        // including the date range from the constructor.
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }

    override fun search(searchBuilder: (SearchBuilder.() -> Unit)): GetDevicesConnectionSessionsLogs {
        // Each call makes a fresh SearchBuilder, so search settings from an earlier call are not
        // carried into this one.
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }

    /**
     * Active connection session.
     * @param(value)
     * true - Active connection session
     * false - Inactive connection session
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun active(value: Boolean): GetDevicesConnectionSessionsLogs {
        // The key and the text form of each filter come from the typed query value, not from this
        // builder.
        params.put(DevicesConnectionSessionsLogsQueryValue.Active(value))
        return this
    }

    /**
     * Search for connection sessions that belong to specific User IDs.
     * @param(value) user ID list
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun userIds(value: Set<Int>): GetDevicesConnectionSessionsLogs {
        // Taking a Set means repeated user IDs are merged before they reach the query.
        params.put(DevicesConnectionSessionsLogsQueryValue.UserIds(value))
        return this
    }

    /**
     * Search for connection session that were initiated by specific access by access ID.
     * @param(value) access ID list
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun accessIds(value: Set<Int>): GetDevicesConnectionSessionsLogs {
        params.put(DevicesConnectionSessionsLogsQueryValue.AccessIds(value))
        return this
    }
    /**
     * Search for connection sessions that belong to specific company IDs.
     * @param(value) company ID list
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun companyIds(value: Set<Int>): GetDevicesConnectionSessionsLogs {
        params.put(DevicesConnectionSessionsLogsQueryValue.CompanyIds(value))
        return this
    }
    /**
     * Search for connection sessions with specific device IDs.
     * @param(value) device ID list
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun deviceIds(value: Set<Int>): GetDevicesConnectionSessionsLogs {
        params.put(DevicesConnectionSessionsLogsQueryValue.DeviceIds(value))
        return this
    }
    /**
     * Search session with specific type
     * @param(value) [DeviceSessionType] list of types
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun sessionTypes(value: Set<DeviceSessionType>): GetDevicesConnectionSessionsLogs {
        params.put(DevicesConnectionSessionsLogsQueryValue.SessionTypes(value))
        return this
    }
    /**
     * Sorting builder by id, companyName, inputData, outputData, startDate and endDate.
     *
     * Put ascending order and descending order build parameters
     * @param sortBuilder
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun sort(
        sortBuilder: SortBuilder.() -> Unit
    ): GetDevicesConnectionSessionsLogs {
        // Each call starts from an empty SortBuilder, so a later sort call cannot see the fields
        // set by an earlier one.
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }

    /**
     * Search session with specific [Protocol].
     * @param(value) [Protocol] list of protocols
     * @return [GetDevicesConnectionSessionsLogs]
     * */
    fun protocols(value: Set<Protocol>): GetDevicesConnectionSessionsLogs {
        params.put(DevicesConnectionSessionsLogsQueryValue.Protocols(value))
        return this
    }
    /**
     * Sorting builder by id, startDate, endDate, companyName, inputData, outputData
     * */
    class SortBuilder internal constructor(){

        /**
         * Each column keeps at most one direction. Calling the same setter again replaces the
         * earlier choice, and a column never set stays null.
         */
        private var id: DevicesConnectSessionsLogsSortOption.Id? = null
        private var startDate: DevicesConnectSessionsLogsSortOption.StartDate? = null
        private var endDate: DevicesConnectSessionsLogsSortOption.EndDate? = null
        private var companyName: DevicesConnectSessionsLogsSortOption.CompanyName? = null
        private var inputData: DevicesConnectSessionsLogsSortOption.InputData? = null
        private var outputData: DevicesConnectSessionsLogsSortOption.OutputData? = null

        /**
         * This is used only by sort(), which adds the result to the request parameters.
         */
        internal fun build(): QueryParams {
            val params = QueryParams()
            // The set keeps the order of the fields listed here, not the order the setters were
            // called in. Unset fields go in as null, and repeated nulls collapse into one entry.
            // For example, with only id and endDate set, the set is {id, null, endDate}.
            // SortOptionsQueryValue decides how that null is handled.
            val value = SortOptionsQueryValue(
                setOf(
                    id, startDate, endDate,
                    companyName, inputData,
                    outputData)
            )
            // Only one sort key is written, so all chosen columns travel in a single value.
            params.put(value.key, value.queryValue)
            return params
        }
        /**
         * Sort by id
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun id(ascending: Boolean): SortBuilder {
            id = DevicesConnectSessionsLogsSortOption.Id(ascending)
            return this
        }
        /**
         * Sort by startDate
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun startDate(ascending: Boolean): SortBuilder {
            startDate = DevicesConnectSessionsLogsSortOption.StartDate(ascending)
            return this
        }
        /**
         * Sort by endDate
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun endDate(ascending: Boolean): SortBuilder {
            endDate = DevicesConnectSessionsLogsSortOption.EndDate(ascending)
            return this
        }
        /**
         * Sort by companyName
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun companyName(ascending: Boolean): SortBuilder {
            companyName = DevicesConnectSessionsLogsSortOption.CompanyName(ascending)
            return this
        }
        /**
         * Sort by inputData
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun inputData(ascending: Boolean): SortBuilder {
            inputData = DevicesConnectSessionsLogsSortOption.InputData(ascending)
            return this
        }
        /**
         * Sort by outputData
         * @param(ascending)
         * Ascending order - true
         *
         * Descending order - false
         * @return [SortBuilder]
         * */
        fun outputData(ascending: Boolean): SortBuilder {
            outputData = DevicesConnectSessionsLogsSortOption.OutputData(ascending)
            return this
        }
    }
}
