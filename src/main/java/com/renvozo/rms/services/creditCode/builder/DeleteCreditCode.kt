/*
 * Builds a bodiless DELETE request for one credit code with its id in the path, so id 7 targets
 * credits/codes/7.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.request.RMSRequest

class DeleteCreditCode(
    private val id: Int,
) : RMSRequest {
    override fun build(): HttpRequestRefactored =
        HttpRequestRefactored(
            HttpMethod.DELETE,
            "credits/codes/$id",
            headers = mapOf("Content-Type" to "application/json")
        )
}
