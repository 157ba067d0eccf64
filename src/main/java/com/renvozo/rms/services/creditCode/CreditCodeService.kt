/*
 * Exposes the credit code operations as suspend calls, each of which builds a request object from
 * its arguments, optionally lets the caller configure it through a receiver lambda, and passes it
 * to the shared client with the response class to decode. The client is the only state the service
 * holds, so the calls do not depend on each other's order.
 */
package com.renvozo.rms.services.creditCode

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.creditCode.builder.ActivateCreditCode
import com.renvozo.rms.services.creditCode.builder.CreateCreditCode
import com.renvozo.rms.services.creditCode.builder.DeleteCreditCode
import com.renvozo.rms.services.creditCode.builder.GetAllCreditCodes
import com.renvozo.rms.services.creditCode.builder.UpdateCreditCode
import com.renvozo.rms.services.creditCode.response.ActivatedCreditCodeDataResponse
import com.renvozo.rms.services.creditCode.response.CreatedCreditCodeDataResponse
import com.renvozo.rms.services.creditCode.response.CreditCodesDataListResponse
import com.renvozo.rms.services.creditCode.value.CreditCodeType

class CreditCodeService(
    private val client: RMSHttpClient
) {
    /**
     * The lambda runs through apply after the required company, type and amount are already in the
     * body, so it can add optional fields such as comment; the default empty lambda sends only the
     * required fields.
     */
    suspend fun createCreditCode(
        companyId: Int,
        type: CreditCodeType,
        amount: Int,
        builder: CreateCreditCode.() -> Unit = {}
    ): RMSResult<CreatedCreditCodeDataResponse> =
        client.request(
            CreateCreditCode(companyId, type, amount)
                .apply(builder),
            CreatedCreditCodeDataResponse::class,
        )

    /**
     * With the default lambda, no paging, search or company filter is added to the query.
     */
    suspend fun getAllCreditCodes(
        builder: GetAllCreditCodes.() -> Unit = {}
    ): RMSResult<CreditCodesDataListResponse> =
        client.request(
            GetAllCreditCodes()
                .apply(builder),
            CreditCodesDataListResponse::class,
        )

    suspend fun activateCreditCode(
        code: String
    ): RMSResult<ActivatedCreditCodeDataResponse> =
        client.request(
            ActivateCreditCode(code),
            ActivatedCreditCodeDataResponse::class
        )

    suspend fun updateCreditCode(
        id: Int, comment: String,
    ): RMSResult<SimpleSuccessResponse> =
        client.request(
            UpdateCreditCode(id, comment),
            SimpleSuccessResponse::class
        )

    suspend fun deleteCreditCode(
        id: Int
    ): RMSResult<SimpleSuccessResponse> =
        client.request(
            DeleteCreditCode(id),
            SimpleSuccessResponse::class
        )
}
