/*
 * Builds a GET request for one tag by id, so id 12 gives path "tags/12", with no headers or body.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class GetSingleTag(private val id: Int) : RMSRequest {
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.GET,
        path = "tags/$id"
    )
}
