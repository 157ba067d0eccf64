/*
 * Sends a company's credit-exchange request. It builds the request object from the company id and
 * credit count, then hands it to the shared client. The client returns the outcome as an RMSResult
 * typed to SimpleSuccessResponse.
 */
package com.renvozo.rms.services.dataExchange

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.dataExchange.builder.ExchangeCreditsToRMSConnectData

class DataExchangeService(
    private val client: RMSHttpClient
) {
    suspend fun exchangeCreditsToRMSConnectData(
        companyId: Int,
        credits: Int
    ): RMSResult<SimpleSuccessResponse> {
        val builder = ExchangeCreditsToRMSConnectData(companyId, credits)
        return client.request(builder, SimpleSuccessResponse::class)
    }
}
