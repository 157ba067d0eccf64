/*
 * Exposes the credit endpoints as suspend calls that share one injected RMSHttpClient. Each read
 * method creates a fresh request builder, runs the caller's lambda on it, then passes it with the
 * expected response class to client.request, which returns an RMSResult. moveCredits instead
 * builds its request straight from its arguments.
 */
package com.renvozo.rms.services.credit

import com.renvozo.rms.services.common.http.RMSHttpClient
import com.renvozo.rms.services.common.model.RMSResult
import com.renvozo.rms.services.common.response.SimpleSuccessResponse
import com.renvozo.rms.services.credit.builder.GetAllCredits
import com.renvozo.rms.services.credit.builder.GetCreditsHistory
import com.renvozo.rms.services.credit.builder.GetCreditsPoolMoveHistory
import com.renvozo.rms.services.credit.builder.GetCreditsSummary
import com.renvozo.rms.services.credit.builder.MoveCredits
import com.renvozo.rms.services.credit.response.CreditsDataListResponse
import com.renvozo.rms.services.credit.response.history.CreditsHistoryDataListResponse
import com.renvozo.rms.services.credit.response.poolMoveHistory.CreditsPoolMoveHistoryDataListResponse
import com.renvozo.rms.services.credit.response.summary.CreditsSummaryDataResponse
import com.renvozo.rms.services.creditCode.value.CreditCodeType

class CreditService(private val client: RMSHttpClient) {

    /**
     * The lambda takes the builder as a plain parameter, not a receiver, so callers write
     * it.companyId(5). The default empty lambda sends the builder exactly as it was created.
     */
    suspend fun getAllCredits(
        builder: (GetAllCredits) -> Unit = {},
    ): RMSResult<CreditsDataListResponse> =
        client.request(
            GetAllCredits().apply {
                builder(this)
            },
            CreditsDataListResponse::class,
        )

    /**
     * Follows the same pattern as getAllCredits, but GetCreditsSummary only offers companyId, so
     * that is the one setting the lambda can add.
     */
    suspend fun getCreditsSummary(
        builder: (GetCreditsSummary) -> Unit = {},
    ): RMSResult<CreditsSummaryDataResponse> =
        client.request(
            GetCreditsSummary().apply {
                builder(this)
            },
            CreditsSummaryDataResponse::class,
        )

    suspend fun getCreditsHistory(
        builder: (GetCreditsHistory) -> Unit = {},
    ): RMSResult<CreditsHistoryDataListResponse> =
        client.request(
            GetCreditsHistory().apply {
                builder(this)
            },
            CreditsHistoryDataListResponse::class,
        )

    suspend fun getCreditsPoolMoveHistory(
        builder: (GetCreditsPoolMoveHistory) -> Unit = {},
    ): RMSResult<CreditsPoolMoveHistoryDataListResponse> =
        client.request(
            GetCreditsPoolMoveHistory().apply {
                builder(this)
            },
            CreditsPoolMoveHistoryDataListResponse::class,
        )

    /**
     * Named arguments map each value into MoveCredits. No checks on the ids or the amount happen
     * here, so a zero or negative amount is passed on unchanged.
     */
    suspend fun moveCredits(
        sourceCompanyId: Int,
        targetCompanyId: Int,
        amount: Int,
        type: CreditCodeType,
    ): RMSResult<SimpleSuccessResponse> =
        client.request(
            request = MoveCredits(
                sourceCompanyId = sourceCompanyId,
                targetCompanyId = targetCompanyId,
                amount = amount,
                type = type,
            ),
            clazz = SimpleSuccessResponse::class,
        )

}
