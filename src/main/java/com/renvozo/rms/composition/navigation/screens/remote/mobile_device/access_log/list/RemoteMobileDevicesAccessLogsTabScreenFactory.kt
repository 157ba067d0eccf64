/*
 * Contract for drawing the access logs tab. An implementation only renders the view model that the
 * screen resolved and hands to it.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

interface RemoteMobileDevicesAccessLogsTabScreenFactory {
    @Composable
    fun Compose(
        viewModel: RemoteMobileDeviceAccessLogsViewModel
    )
}
