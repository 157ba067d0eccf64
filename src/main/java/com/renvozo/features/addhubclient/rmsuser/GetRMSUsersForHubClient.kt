/*
 * Declares a suspending, paged lookup of users for a hub, filtered by an optional query.
 */
package com.renvozo.features.addhubclient.rmsuser

import com.renvozo.libraries.loader.LoadingResult

interface GetRMSUsersForHubClient {

    suspend operator fun invoke(
        offset: Int, size: Int, query: String?, hubId: Int
    ): LoadingResult<RMSUser>
}
