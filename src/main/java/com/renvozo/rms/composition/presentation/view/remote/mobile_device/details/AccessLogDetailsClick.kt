/*
 * Binds one access log to a details callback, giving a no-argument function that passes that same
 * log to the callback on every call.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

private class AccessLogDetailsClick(
    private val onLogDetails: (RemoteMobileDeviceAccessLog) -> Unit,
    private val log: RemoteMobileDeviceAccessLog,
) : () -> Unit {
    override fun invoke() =
        onLogDetails(log)
}
