/*
 * Models the states of an access log list: loading, a loaded page with an overall total and a
 * first-page flag, or an empty or error result that carries only a title.
 */
package com.renvozo.features.remote.mobile_device.log.list

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog

sealed class RemoteMobileDeviceAccessLogsState {

    data object Loading : RemoteMobileDeviceAccessLogsState()

    data class Content(
        val data: List<RemoteMobileDeviceAccessLog>,
        val total: Int,
        val isFirstPage: Boolean,
    ) : RemoteMobileDeviceAccessLogsState()

    data class Empty(
        val title: String,
    ) : RemoteMobileDeviceAccessLogsState()

    data class Error(
        val title: String,
    ) : RemoteMobileDeviceAccessLogsState()
}
