/*
 * Composable entry point for the pending device updates screen; it accepts the view model but
 * draws no UI from it.
 */
package com.renvozo.rms.composition.presentation.view.device.pending_updates

import androidx.compose.runtime.Composable
import com.renvozo.features.pendingdeviceupdates.PendingDeviceUpdatesViewModel

@Composable
fun PendingDeviceUpdatesView(model: PendingDeviceUpdatesViewModel) {
}
