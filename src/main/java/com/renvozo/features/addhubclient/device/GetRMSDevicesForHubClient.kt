/*
 * Declares a suspending fetch of one page of a hub's devices, optionally filtered by query.
 */
package com.renvozo.features.addhubclient.device

import com.renvozo.libraries.loader.LoadingResult

interface GetRMSDevicesForHubClient {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String?,
        hubId: Int,
    ): LoadingResult<RMSDevice>
}
