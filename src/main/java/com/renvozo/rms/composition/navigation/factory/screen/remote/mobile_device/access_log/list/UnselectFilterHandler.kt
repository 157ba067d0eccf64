/*
 * Takes a single FilterValue and passes it unchanged to onUnselectFilter, giving callers a
 * (FilterValue) -> Unit callback instead of the whole view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.access_log.list

import com.renvozo.features.filtersnew.shared.FilterValue
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

class UnselectFilterHandler(
    private val viewModel: RemoteMobileDeviceAccessLogsViewModel
) : (FilterValue) -> Unit {
    override fun invoke(filter: FilterValue) = viewModel.onUnselectFilter(filter)
}
