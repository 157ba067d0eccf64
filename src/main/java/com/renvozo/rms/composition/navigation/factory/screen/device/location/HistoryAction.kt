/*
 * No-argument callback that forwards to the view model's history handler. It serves as the History
 * button's click action.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class HistoryAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onHistory()
    }
}
