/*
 * Does the same forwarding as SwitchToSelectionAction: a no-argument callback that calls the view
 * model's switch-to-selection handler.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class SwitchToSelectionBottomAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSwitchToSelection()
    }
}
