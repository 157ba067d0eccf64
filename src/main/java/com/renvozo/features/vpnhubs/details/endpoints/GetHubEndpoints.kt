/*
 * Contract for loading one page of a hub's endpoints by offset and page size.
 */
package com.renvozo.features.vpnhubs.details.endpoints

import com.renvozo.libraries.loader.LoadingResult

interface GetHubEndpoints {

    suspend operator fun invoke(
        hubId: Int,
        offset: Int,
        size: Int
    ): LoadingResult<HubEndpoint>
}
