/*
 * Callback that forwards a toggle-all request to the view model's onToggleAll.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class ToggleAllAction(private val viewModel: DevicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onToggleAll()
    }
}
