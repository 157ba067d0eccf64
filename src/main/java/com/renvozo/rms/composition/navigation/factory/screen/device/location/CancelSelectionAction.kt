/*
 * No-argument click callback that forwards to the view model's cancel-selection handler, so it can
 * be passed where a click handler is expected.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class CancelSelectionAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onCancelSelection()
    }
}
