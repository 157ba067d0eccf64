/*
 * Builds the GET that lists mobile devices. Optional paging is gathered into query params, which
 * build reads when it is called.
 */
package com.renvozo.rms.services.mobileDevice.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

class GetAllMobileDevices internal constructor() :
    RMSRequest,
    Pageable<GetAllMobileDevices> {
    /**
     * Declared var so that page can replace it with the combined value returned by the plus
     * operator.
     */
    private var params = QueryParams()

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "mobile-devices",
            queryParams = params
        )
    }

    override fun page(
        pageBuilder: PageBuilder.() -> Unit
    ): GetAllMobileDevices {
        // Each call runs the lambda on a fresh PageBuilder and merges its output into the existing
        // params with plus. If page is called twice, both results are passed through plus.
        params += PageBuilder().apply(pageBuilder).build()
        return this
    }
}
