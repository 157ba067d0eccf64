/*
 * Builds the GET request that lists alert configurations, gathering paging, search and filter
 * settings into one QueryParams that build sends as query parameters. The page and search methods
 * each run their own builder and merge its result into params with plus, returning this so calls
 * chain. The filter methods each add one AlertConfigurationsQueryValue to params through put.
 */
package com.renvozo.rms.services.alertConfiguration.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.alertConfiguration.value.AlertConfigurationType
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetAllAlertConfigurations : RMSRequest, Pageable<GetAllAlertConfigurations>,
    Searchable<GetAllAlertConfigurations> {
    /**
     * Starts as a QueryParams with no arguments and is read only when build runs, so every setting
     * must be made before build is called.
     */
    private var params = QueryParams()
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "alerts-configurations",
            queryParams = params
        )
    }

    /**
     * Replaces params with the merged result rather than changing it in place, so later filter
     * calls work on the merged instance.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllAlertConfigurations {
        params = params.plus(PageBuilder().apply(pageBuilder).build())
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllAlertConfigurations {
        params = params.plus(SearchBuilder().apply(searchBuilder).build())
        return this
    }

    /**
     * Returns this builder through apply, so filters chain with page and search.
     */
    fun companyIds(value: Set<Int>) = apply { params.put(AlertConfigurationsQueryValue.CompanyIds(value)) }

    fun userIds(value: Set<Int>) = apply { params.put(AlertConfigurationsQueryValue.UserIds(value)) }

    fun deviceIds(value: Set<Int>) = apply { params.put(AlertConfigurationsQueryValue.DeviceIds(value)) }

    fun types(value: Set<AlertConfigurationType>) = apply { params.put(AlertConfigurationsQueryValue.Types(value)) }

}
