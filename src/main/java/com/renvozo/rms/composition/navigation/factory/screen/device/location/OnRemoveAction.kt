/*
 * Adapts the device location view model's remove handler into a plain no-argument callback for
 * places expecting a () -> Unit.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class OnRemoveAction(
    private val viewModel: DeviceLocationViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onRemove()
    }
}
