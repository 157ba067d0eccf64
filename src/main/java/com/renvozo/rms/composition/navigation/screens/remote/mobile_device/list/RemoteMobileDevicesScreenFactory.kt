/*
 * Contract for drawing the remote device list from an already resolved view model and a
 * drawer-opening callback.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel

interface RemoteMobileDevicesScreenFactory {

    @Composable
    fun Compose(
        viewModel: RemoteMobileDevicesViewModel,
        onOpenDrawer: () -> Unit
    )

}
