/*
 * Passes each query string unchanged to the view model's onSearch, so a search field can take a
 * plain (String) -> Unit callback.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class OnSearchHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : (String) -> Unit {
    override fun invoke(query: String) = viewModel.onSearch(query)
}
