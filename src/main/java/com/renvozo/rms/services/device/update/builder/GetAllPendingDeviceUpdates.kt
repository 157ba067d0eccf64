/*
 * Builds a GET request for pending device updates, with optional paging. The page method merges
 * paging query parameters into the stored params, which build later reads, so paging must be set
 * before build is called.
 */
package com.renvozo.rms.services.device.update.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest

class GetAllPendingDeviceUpdates : RMSRequest, Pageable<GetAllPendingDeviceUpdates> {

    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "devices/updates/pending",
        queryParams = params
    )

    override fun page(pageBuilder: (PageBuilder.() -> Unit)): GetAllPendingDeviceUpdates {
        // Each call configures and builds a new PageBuilder, and returning this lets calls chain.
        params = params + PageBuilder().apply(pageBuilder).build()
        return this
    }
}
