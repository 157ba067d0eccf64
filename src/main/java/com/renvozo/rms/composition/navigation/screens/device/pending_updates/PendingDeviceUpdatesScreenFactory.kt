/*
 * Contract for drawing the pending device updates content from a view model the screen supplies.
 */
package com.renvozo.rms.composition.navigation.screens.device.pending_updates

import androidx.compose.runtime.Composable
import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesViewModel

interface PendingDeviceUpdatesScreenFactory {

    @Composable
    fun Compose(
        viewModel: PendingDeviceUpdatesViewModel
    )
}
