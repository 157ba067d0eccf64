/*
 * Builds a DELETE request for one tag with the id in the path, so id 7 gives "tags/7"; no body is
 * sent.
 */
package com.renvozo.rms.services.tag.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteTag(private val id: Int) : RMSRequest {
    override fun build(): HttpRequestRefactored = HttpRequestRefactored(
        method = HttpMethod.DELETE,
        path = "tags/$id",
        headers = mapOf("Content-Type" to "application/json")
    )
}
