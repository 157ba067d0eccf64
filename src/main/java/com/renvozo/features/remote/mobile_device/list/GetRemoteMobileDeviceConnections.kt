/*
 * Declares a suspending loader, callable like a function, returning connections for an offset,
 * page size and query, wrapped in LoadingResult.
 */
package com.renvozo.features.remote.mobile_device.list

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.libraries.loader.LoadingResult

interface GetRemoteMobileDeviceConnections {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
    ): LoadingResult<RemoteMobileDeviceConnection>
}
