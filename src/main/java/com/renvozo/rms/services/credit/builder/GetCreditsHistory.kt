/*
 * Builds the GET request for credits/history from paging, search, device and pool filters gathered
 * in one QueryParams. Each setter returns the same instance for chaining. build reads params only
 * when it is called, so every setting must be made before that.
 */
package com.renvozo.rms.services.credit.builder

import com.renvozo.http.models.HttpMethod
import com.renvozo.http.models.HttpRequestRefactored
import com.renvozo.http.models.QueryParams
import com.renvozo.rms.services.common.builder.PageBuilder
import com.renvozo.rms.services.common.builder.Pageable
import com.renvozo.rms.services.common.builder.SearchBuilder
import com.renvozo.rms.services.common.builder.Searchable
import com.renvozo.rms.services.common.request.RMSRequest
import com.renvozo.rms.services.common.value.put

class GetCreditsHistory : RMSRequest, Pageable<GetCreditsHistory>, Searchable<GetCreditsHistory> {
    private var params: QueryParams = QueryParams()

    override fun build(): HttpRequestRefactored = HttpRequestRefactored(method = HttpMethod.GET, path = "credits/history", queryParams = params)

    override fun page(pageBuilder: PageBuilder.() -> Unit): GetCreditsHistory = apply {
        params += PageBuilder().also { it.pageBuilder() }.build()
    }

    override fun search(searchBuilder: SearchBuilder.() -> Unit): GetCreditsHistory = apply {
        params += SearchBuilder().also { it.searchBuilder() }.build()
    }

    /**
     * Each id set gets its own query value type, so device and pool filters go under separate
     * keys, device_id and pool_id.
     */
    fun deviceIds(value: Set<Int>) = apply {
        params.put(CreditsHistoryQueryValue.DeviceIds(value))
    }

    fun poolIds(value: Set<Int>) = apply {
        params.put(CreditsHistoryQueryValue.PoolIds(value))
    }
}
