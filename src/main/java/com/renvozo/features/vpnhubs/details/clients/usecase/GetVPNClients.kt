/*
 * Suspending operator contract that loads VPNClient results for hubId, paged by offset and size,
 * with a query that may be null.
 */
package com.renvozo.features.vpnhubs.details.clients.usecase

import com.renvozo.features.vpnhubs.details.clients.VPNClient
import com.renvozo.libraries.loader.LoadingResult

interface GetVPNClients {
    suspend operator fun invoke(hubId: Int, offset: Int, size: Int, query: String?): LoadingResult<VPNClient>
}
