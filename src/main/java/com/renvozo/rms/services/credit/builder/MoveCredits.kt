/*
 * Builds a POST request to credits/move that moves an amount of one credit type from a source
 * company to a target company. The constructor fills the body values once, and build encodes them
 * as JSON, so repeated build calls send the same body.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.credit.value.CreditValue
import com.renvozo.rms.services.creditCode.value.CreditCodeType

class MoveCredits(sourceCompanyId: Int, targetCompanyId: Int, amount: Int, type: CreditCodeType) :
    RMSRequest {
    private val bodyValues: BodyValues = BodyValues()

    init {
        bodyValues.put(CreditValue.SourceCompanyId(sourceCompanyId))
        bodyValues.put(CreditValue.TargetCompanyId(targetCompanyId))
        bodyValues.put(CreditValue.Amount(amount))
        bodyValues.put(CreditValue.CreditTypeName(type))
    }

    /**
     * The body goes in as an already-encoded JSON string, so the Content-Type header is set to
     * match it.
     */
    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            HttpMethod.POST,
            "credits/move",
            bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }
}
