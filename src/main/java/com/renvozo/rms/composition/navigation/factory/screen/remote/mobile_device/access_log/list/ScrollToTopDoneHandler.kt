/*
 * Wraps the view model's onScrollToTopDone as a no-argument callback, so code typed against () ->
 * Unit can signal the view model without holding it.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class ScrollToTopDoneHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onScrollToTopDone()
}
