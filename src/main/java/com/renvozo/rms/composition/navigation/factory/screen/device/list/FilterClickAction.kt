/*
 * Callback that forwards a filter button click to the view model's onFilter.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class FilterClickAction(private val viewModel: DevicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onFilter()
    }
}
