/*
 * No-argument callback that forwards to the view model's save handler, so it can be passed
 * directly as a click action.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class SaveAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onSave()
    }
}
