/*
 * Declares a suspending, callable loader for one page of remote mobile device access logs,
 * filtered by query text, a seconds-based date range and an optional connection id.
 */
package com.renvozo.features.remote.mobile_device.log.list

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.libraries.loader.LoadingResult

interface GetRemoteMobileDeviceAccessLogs {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String,
        startDateSeconds: Long,
        endDateSeconds: Long,
        mobileDeviceConnectionId: Int?,
    ): LoadingResult<RemoteMobileDeviceAccessLog>
}
