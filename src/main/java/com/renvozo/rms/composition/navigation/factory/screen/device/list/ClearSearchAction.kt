/*
 * Callback that clears the device search by sending the view model an empty query.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class ClearSearchAction(private val viewModel: DevicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onSearch(
            query = ""
        )
    }
}
