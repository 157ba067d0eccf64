/*
 * Describes the recent-access-logs section. Loading and Error carry a placeholder count, Content
 * holds the logs, and Empty carries a title to show.
 */
package com.renvozo.features.remote.mobile_device.details

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

sealed interface RemoteMobileDeviceConnectionRecentAccessLogsState {
    data class Loading(val logsPlaceholderCount: Int) : RemoteMobileDeviceConnectionRecentAccessLogsState
    data class Error(val logsPlaceholderCount: Int) : RemoteMobileDeviceConnectionRecentAccessLogsState
    data class Content(val recentLogs: List<RemoteMobileDeviceAccessLog>) : RemoteMobileDeviceConnectionRecentAccessLogsState
    data class Empty(val title: String) : RemoteMobileDeviceConnectionRecentAccessLogsState
}
