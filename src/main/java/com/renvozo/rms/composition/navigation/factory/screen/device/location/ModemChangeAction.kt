/*
 * Single-argument callback that passes the chosen modem straight to the view model's modem-change
 * handler. This lets a view model method be used where a modem listener is expected.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import com.renvozo.features.devicelocation.DeviceLocationViewModel

internal class ModemChangeAction(
    private val viewModel: DeviceLocationViewModel
) : Function1<DeviceLocationViewModel.Modem, Unit> {
    override fun invoke(modem: DeviceLocationViewModel.Modem) {
        viewModel.onChangeModem(modem)
    }
}
