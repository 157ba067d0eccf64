/*
 * Wraps the view model's back handling as a plain no-argument callback for screen code.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class OnBackAction(private val viewModel: DeviceLocationViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBack()
    }
}
