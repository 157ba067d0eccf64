/*
 * Builds the GET request that lists device task group logs. It gathers filters, paging and sort
 * into one parameter holder, which build attaches to the request. Filter methods add to the
 * current holder in place. Page and sort instead reassign it to the result of plus with their own
 * parameters. Every method returns the same builder, so calls can be chained before the service
 * sends the request.
 */
package com.renvozo.rms.services.device.taskGroupLogs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.device.taskGroupLogs.value.DeviceTaskStatus

class GetAllDeviceTaskGroupLogs : RMSRequest, Pageable<GetAllDeviceTaskGroupLogs> {
    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(HttpMethod.GET, "devices/tasks/groups/logs", queryParams = params)
    }

    // Pageable override
    override fun page(pageBuilder: (PageBuilder) -> Unit): GetAllDeviceTaskGroupLogs {
        val pageParams = PageBuilder().apply(pageBuilder).build()
        // Reassigns params to the merge of the earlier parameters with the paging ones.
        params = params.plus(pageParams)
        return this
    }

    /**
     * Filter tasks by device ids
     */
    fun deviceIds(value: Set<Int>): GetAllDeviceTaskGroupLogs {
        params.put(DeviceTaskGroupLogsQueryValue.DeviceIds(value))
        return this
    }

    /**
     * Filter tasks by task status
     */
    fun taskStatuses(value: Set<DeviceTaskStatus>): GetAllDeviceTaskGroupLogs {
        params.put(DeviceTaskGroupLogsQueryValue.TaskStatuses(value))
        return this
    }

    /**
     * Sort returned data
     */
    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllDeviceTaskGroupLogs {
        val sortParams = SortBuilder().apply(sortBuilder).build()
        params = params.plus(sortParams)
        return this
    }

    class SortBuilder {
        /**
         * Stays null unless id is called on this builder.
         */
        private var id: DeviceTaskGroupLogsSortOption.Id? = null

        internal fun build(): QueryParams {
            val queryParams = QueryParams()

            val sortOptionsValue = SortOptionsQueryValue(
                setOf(id)
            )

            // Only the sort key and its value go into these new parameters, which sort then merges
            // into the request's parameters.
            queryParams.put(sortOptionsValue.key, sortOptionsValue.queryValue)

            return queryParams
        }

        /**
         * Sort data by its id
         */
        fun id(ascending: Boolean): SortBuilder {
            // Calling id again replaces the earlier direction rather than adding a second sort
            // option.
            id = DeviceTaskGroupLogsSortOption.Id(ascending)
            return this
        }
    }
}
