/*
 * Wraps the view model as a no-argument callback that calls onSearch with an empty string,
 * following the same path OnSearchHandler uses.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class ClearSearchHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onSearch("")
}
