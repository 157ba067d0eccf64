/*
 * Loads one page of remote accesses, filtered by a search query and a list of device ids.
 */
package com.renvozo.features.remote.access.list

import com.renvozo.features.remote.access.core.domain.RemoteAccess
import com.renvozo.libraries.loader.LoadingResult

interface GetRemoteAccessList {

    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
        deviceIds: List<Int>
    ): LoadingResult<RemoteAccess>
}
