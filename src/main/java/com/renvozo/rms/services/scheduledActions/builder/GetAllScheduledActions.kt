/*
 * Builds the GET request behind getAll. Unlike the create and delete builders, it has no body and
 * no Content-Type header, only the query parameters set in build.
 */
package com.renvozo.rms.services.scheduledActions.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.request.RMSRequest

internal class GetAllScheduledActions(
    private val id: Int
) : RMSRequest {

    /**
     * query parameters: target_id=<id>
     */
    override fun build(): HttpRequestRefactored {
        val queryParams = QueryParams().apply {
            put("target_id", id)
        }
        return HttpRequestRefactored(
            method = HttpMethod.GET,
            path = "devices/scheduled-actions",
            queryParams = queryParams,
        )
    }
}
