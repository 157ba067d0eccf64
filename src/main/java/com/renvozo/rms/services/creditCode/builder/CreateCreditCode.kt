/*
 * Builds the POST request that creates a credit code: company, type and amount go into the body at
 * construction, and comment can add one optional field before build encodes them all as JSON.
 */
package com.renvozo.rms.services.creditCode.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.rms.services.common.BodyValues
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.creditCode.value.CreditCodeType
import com.renvozo.rms.services.creditCode.value.CreditCodeValue

class CreateCreditCode(
    companyId: Int,
    type: CreditCodeType,
    amount: Int
) : RMSRequest {

    private val bodyValues = BodyValues()

    init {
        bodyValues.put(
            CreditCodeValue.CompanyId(companyId),
            CreditCodeValue.CreditCodeType(type),
            CreditCodeValue.Amount(amount)
        )
    }

    override fun build(): HttpRequestRefactored {
        return HttpRequestRefactored(
            HttpMethod.POST,
            "credits/codes",
            body = bodyValues.encodeToJsonString(),
            headers = mapOf("Content-Type" to "application/json")
        )
    }

    /**
     * Returns this for chaining; it must run before build, because build encodes only the fields
     * present at that moment.
     */
    fun comment(value: String): CreateCreditCode {
        bodyValues.put(CreditCodeValue.Comment(value))
        return this
    }
}
