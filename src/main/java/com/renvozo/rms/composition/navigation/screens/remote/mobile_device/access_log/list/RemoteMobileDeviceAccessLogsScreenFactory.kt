package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.access_log.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.log.list.RemoteMobileDeviceAccessLogsViewModel

interface RemoteMobileDeviceAccessLogsScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteMobileDeviceAccessLogsViewModel)
}
