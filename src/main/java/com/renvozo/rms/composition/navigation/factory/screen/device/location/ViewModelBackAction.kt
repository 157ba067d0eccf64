/*
 * No-argument callback that forwards to the view model's back handler. It is the click action of
 * the app bar back button.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class ViewModelBackAction(
    private val viewModel: DeviceLocationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBack()
    }
}
