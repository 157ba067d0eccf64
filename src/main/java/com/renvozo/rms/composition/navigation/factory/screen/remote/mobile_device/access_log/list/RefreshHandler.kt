/*
 * Wraps the view model as a no-argument function object, so a caller holding only () -> Unit can
 * trigger onRefresh.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class RefreshHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onRefresh()
}
