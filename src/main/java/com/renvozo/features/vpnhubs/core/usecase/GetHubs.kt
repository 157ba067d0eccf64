/*
 * Suspending lookup of Hub items by offset, size, query text and HubsType, with the result
 * returned wrapped in a LoadingResult.
 */
package com.renvozo.features.vpnhubs.core.usecase

import com.renvozo.features.vpnhubs.core.Hub
import com.renvozo.features.vpnhubs.core.HubsType
import com.renvozo.libraries.loader.LoadingResult

interface GetHubs {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
        type: HubsType,
    ): LoadingResult<Hub>
}
