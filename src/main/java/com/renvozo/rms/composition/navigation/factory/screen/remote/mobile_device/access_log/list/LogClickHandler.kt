/*
 * Wraps the view model as a one-argument function that takes an access log and passes each log
 * unchanged to onLogClick, adding no checks or state of its own.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class LogClickHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel,
) : (RemoteMobileDeviceAccessLog) -> Unit {
    override fun invoke(log: RemoteMobileDeviceAccessLog) = viewModel.onLogClick(log)
}
