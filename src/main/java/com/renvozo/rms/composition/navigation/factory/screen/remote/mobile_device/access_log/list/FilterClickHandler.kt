/*
 * Wraps the view model as a no-argument function object, so a caller holding only () -> Unit can
 * trigger onFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class FilterClickHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onFilter()
}
