/*
 * Collects query parameters for listing alerts and turns them into a GET on alerts. Callers chain
 * paging, search and filter calls, each returning this same instance. build() then sends whatever
 * params holds at that moment. Paging and search merge a newly built parameter set by reassigning
 * params to the result of plus, whereas the filter methods call put on the current params object
 * without reassigning it.
 */
package com.renvozo.rms.services.alert.builder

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

/** All alerts requests available endpoints:
 * - [GET] /alerts
 **/
class GetAllAlerts :
    RMSRequest,
    Pageable<GetAllAlerts>,
    Searchable<GetAllAlerts> {
    /**
     * Starts empty, so a request built with no calls carries no query parameters.
     */
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "alerts",
            queryParams = params,
        )
    }

    /**
     * A new PageBuilder is configured by the lambda, and its built parameters are merged in;
     * search below follows the same steps with a SearchBuilder.
     */
    override fun page(pageBuilder: PageBuilder.() -> Unit): GetAllAlerts {
        params = params.plus(PageBuilder().apply(pageBuilder).build())
        return this
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetAllAlerts {
        params = params.plus(SearchBuilder().apply(searchBuilder).build())
        return this
    }

    fun ids(value: Set<Int>): GetAllAlerts {
        params.put(AlertsQueryValue.Ids(value))
        return this
    }

    /**
     * apply returns this, so these one-line filters chain exactly like ids and types.
     */
    fun companyIds(value: Set<Int>) = apply { params.put(AlertsQueryValue.CompanyIds(value)) }

    fun alertConfigIds(value: Set<Int>) = apply { params.put(AlertsQueryValue.AlertsConfigsIds(value)) }

    fun deviceIds(value: Set<Int>) = apply { params.put(AlertsQueryValue.DeviceIds(value)) }

    fun types(value: Set<AlertConfigurationType>): GetAllAlerts {
        params.put(AlertsQueryValue.AlertTypes(value))
        return this
    }
}
