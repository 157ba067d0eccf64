/*
 * Callback that forwards a reset-filters request to the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class ResetFiltersReference(private val viewModel: DevicesViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onResetFilters()
    }
}
