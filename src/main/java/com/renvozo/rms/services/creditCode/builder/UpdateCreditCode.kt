/*
 * Builds the PUT request that sends a new comment for one credit code, with the id in the path and
 * the comment as the only body field.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.creditCode.value.CreditCodeValue

class UpdateCreditCode(
    private val id: Int,
    comment: String,
) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            CreditCodeValue.Comment(comment)
        )
    }

    /**
     * For id 12 the target is credits/codes/12, and the comment stored in init is encoded again on
     * each build.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            HttpMethod.PUT,
            "credits/codes/$id",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
