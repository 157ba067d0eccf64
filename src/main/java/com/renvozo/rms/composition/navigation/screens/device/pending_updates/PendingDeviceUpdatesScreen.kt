/*
 * Shows pending device updates by passing a view model given at construction to the injected
 * factory; no scope lookup or lifecycle attachment happens here.
 */
package com.renvozo.rms.composition.navigation.screens.device.pending_updates

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesViewModel

class PendingDeviceUpdatesScreen(
    private val factory: PendingDeviceUpdatesScreenFactory,
    private val viewModel: PendingDeviceUpdatesViewModel
) : Screen {

    @Composable
    override fun Compose() {
        factory.Compose(viewModel)
    }
}
