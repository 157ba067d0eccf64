package com.renvozo.rms.composition.navigation.screens.device.data_usage

import androidx.compose.runtime.Composable
import com.renvozo.features.devicedatausage.DeviceDataUsageViewModel

interface DeviceDataUsageScreenFactory {

    @Composable
    fun Compose(viewModel: DeviceDataUsageViewModel)
}
