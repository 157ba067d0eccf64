/*
 * Builds the GET request for the device task list by collecting filters, paging and sorting into
 * one QueryParams, which build sends as the query string. Each setter changes this builder and
 * returns it, so calls can be chained, and build can be called after any of them.
 */
package com.renvozo.rms.services.device.task.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put
import com.renvozo.rms.services.common.value.common.SortOptionsQueryValue
import com.renvozo.rms.services.device.taskGroup.value.DeviceTaskType

class GetAllDevicesTasks : RMSRequest, Pageable<GetAllDevicesTasks> {

    /**
     * Holds every query parameter. page and sort replace it with a combined copy through plus,
     * while the filter setters add to it in place through put.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/tasks",
        queryParams = this.params
    )

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllDevicesTasks {
        params = params + (PageBuilder().apply(pageBuilder).build())
        return this
    }

    fun companyIds(value: Set<Int>): GetAllDevicesTasks {
        params.put(DeviceTasksQueryValue.CompanyIds(value))
        return this
    }

    fun types(value: Set<DeviceTaskType>): GetAllDevicesTasks {
        params.put(DeviceTasksQueryValue.Types(value))
        return this
    }

    fun groupIds(value: Set<Int>): GetAllDevicesTasks {
        params.put(DeviceTasksQueryValue.GroupIds(value))
        return this
    }

    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllDevicesTasks {
        params += SortBuilder()
            .apply(sortBuilder)
            .build()
        return this
    }

    /**
     * Collects sort choices for sort; calling id again replaces the earlier choice rather than
     * adding a second one.
     */
    class SortBuilder {
        private var id: DeviceTaskSortOption.Id? = null

        fun id( ascending: Boolean) = apply {
            id = DeviceTaskSortOption.Id(ascending)
        }

        internal fun build(): QueryParams =
            QueryParams().apply {
                SortOptionsQueryValue(setOf(id)).let { queryValue ->
                    put(queryValue.key, queryValue.queryValue)
                }
            }
    }
}
