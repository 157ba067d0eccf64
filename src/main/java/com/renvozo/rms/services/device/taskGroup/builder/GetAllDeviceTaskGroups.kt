/*
 * Builds the GET request that lists task groups by gathering paging, search, name filter and sort
 * settings into one shared QueryParams, which build() attaches to the request. Each setter returns
 * the same instance, so calls can chain. Each setter also writes into params at the moment it is
 * called, so build() must come after the setters to see them. Paging, search and sort each run a
 * small builder lambda and merge its output into params with +=.
 */
package com.renvozo.rms.services.device.taskGroup.builder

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

class GetAllDeviceTaskGroups:
    RMSRequest,
    Pageable<GetAllDeviceTaskGroups>,
    Searchable<GetAllDeviceTaskGroups> {
    
    private var params: QueryParams = QueryParams()
    
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/tasks/groups",
            queryParams = params
        )
    }
    
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllDeviceTaskGroups {
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }
    
    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllDeviceTaskGroups {
        params += SearchBuilder().apply(searchBuilder).build()
        return this
    }
    
    fun names(value: Set<String>): GetAllDeviceTaskGroups {
        // Unlike the other setters, this writes the filter straight into params without a nested
        // builder.
        params.put(DeviceTaskGroupsQueryValue.Names(value))
        return this
    }
    
    fun sort(sortBuilder: SortBuilder.() -> Unit): GetAllDeviceTaskGroups {
        params += SortBuilder().apply(sortBuilder).build()
        return this
    }
    
    class SortBuilder {
        private var name: DeviceTaskGroupSortOption.Name? = null
        
        internal fun build(): QueryParams {
            val params = QueryParams()
            // The set always holds exactly one element, the name option, and that element is null
            // when name() was never called on this builder.
            val value = SortOptionsQueryValue(
                setOf(
                    name
                )
            )
            params.put(value.key, value.queryValue)
            return params
        }
        
        /**
         * Calling this again replaces the earlier direction, because only one name option is kept.
         */
        fun name(ascending: Boolean) = apply {
            name = DeviceTaskGroupSortOption.Name(ascending)
        }
    }
}
