package com.renvozo.rms.composition.navigation.screens.device.wifi

import androidx.compose.runtime.Composable
import com.renvozo.features.devicewifi.DeviceWiFiViewModel

interface DeviceWiFiScreenFactory {

    @Composable
    fun Compose(viewModel: DeviceWiFiViewModel)
}
