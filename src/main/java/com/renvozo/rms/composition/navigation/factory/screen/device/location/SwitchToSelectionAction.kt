/*
 * No-argument callback that asks the view model to switch to selection mode. It can be passed
 * wherever a click handler is expected.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class SwitchToSelectionAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSwitchToSelection()
    }
}
