/*
 * Models one row of the recent access log list: either a filler row that knows whether loading is
 * running, or a real log with its click action.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

/**
 * Sealed, so a when over rows must handle both cases.
 */
internal sealed interface RecentLog {
    data class Placeholder(val loading: Boolean) : RecentLog
    data class Real(val log: RemoteMobileDeviceAccessLog, val onClick: () -> Unit) : RecentLog
}
