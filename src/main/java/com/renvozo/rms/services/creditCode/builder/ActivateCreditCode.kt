/*
 * Builds the POST request that activates a credit code, carrying the code as the only body field.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.creditCode.value.CreditCodeValue

class ActivateCreditCode(
    code: String
) : RMSRequest {

    private val bodyValues = BodyValues()

    /**
     * The body is filled only here at construction, so every call to build encodes the same single
     * field.
     */
    init {
        bodyValues.put(
            CreditCodeValue.Code(code)
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            HttpMethod.POST,
            "credits/codes/activate",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
