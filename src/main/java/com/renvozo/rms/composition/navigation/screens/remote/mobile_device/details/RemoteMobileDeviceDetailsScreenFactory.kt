/*
 * Rendering contract for the device details screen. It receives a view model whose backDelegate
 * the screen has already set.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.details

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceDetailsViewModel

interface RemoteMobileDeviceDetailsScreenFactory {
    @Composable
    fun Compose(
        viewModel: RemoteMobileDeviceDetailsViewModel
    )
}
