/*
 * Builds the GET request for credits/move/history. It supports paging and a pool id filter but,
 * unlike the other list requests, has no search, so SearchBuilder cannot be applied to it.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetCreditsPoolMoveHistory : RMSRequest, Pageable<GetCreditsPoolMoveHistory> {
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(method = HttpMethod.GET, path = "credits/move/history", queryParams = params)

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetCreditsPoolMoveHistory = apply {
        params += PageBuilder().also { it.pageBuilder() }.build()
    }

    /**
     * Uses this request's own pool_id filter type rather than the one in CreditsHistoryQueryValue,
     * although both send the same key.
     */
    fun poolIds(value: Set<Int>) = apply {
        params.put(CreditsPoolMoveHistoryQueryValue.PoolIds(value))
    }
}
