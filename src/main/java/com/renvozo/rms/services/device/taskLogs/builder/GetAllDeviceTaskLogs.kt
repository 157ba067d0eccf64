/*
 * Collects query parameters for listing device task logs and turns them into a GET request on
 * devices/tasks/logs. Filter methods store set-valued query values. The page and sort methods run
 * their own builder blocks and merge the resulting parameters in. Every method returns this, so
 * calls chain inside the service's builder block, and build reads whatever was collected.
 */
package com.renvozo.rms.services.device.taskLogs.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

class GetAllDeviceTaskLogs() : RMSRequest, Pageable<GetAllDeviceTaskLogs> {
    /**
     * Shared by all setters: page and sort replace it with the merged result, while the filter
     * methods put into it in place.
     */
    private var params = QueryParams()

    override fun page(pageBuilder: (PageBuilder.() -> Unit)): GetAllDeviceTaskLogs {
        params = params.plus(PageBuilder().apply(pageBuilder).build())
        return this
    }

    /**
     * Sends the whole set under the group_log_id key through TaskGroupLogIds.
     */
    fun taskGroupLogIds(value: Set<Int>): GetAllDeviceTaskLogs {
        params.put(DeviceTaskLogsQueryValue.TaskGroupLogIds(value))
        return this
    }

    fun taskTypes(value: Set<DeviceTaskType>): GetAllDeviceTaskLogs {
        params.put(DeviceTaskLogsQueryValue.TaskTypes(value))
        return this
    }

  fun sort(sortBuilder: (SortBuilder.() -> Unit)): GetAllDeviceTaskLogs {
        params = params.plus(SortBuilder().apply(sortBuilder).build())
        return this
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/tasks/logs",
            queryParams = params
        )
    }

    /**
     * Holds the chosen direction for the id field, and a later call to id overwrites an earlier
     * one.
     */
    class SortBuilder {
        private var id: DeviceTaskLogsSortOption.Id? = null

        fun id(isAscending: Boolean): SortBuilder {
            id = DeviceTaskLogsSortOption.Id(isAscending)
            return this
        }

        internal fun build(): QueryParams {
            val params = QueryParams()
            val value = SortOptionsQueryValue(
                setOf(
                    id
                )
            )
            // Stored under the sort value's own key in a separate QueryParams, which sort then
            // merges into the request.
            params.put(value.key, value.queryValue)
            return params
        }
    }
}
