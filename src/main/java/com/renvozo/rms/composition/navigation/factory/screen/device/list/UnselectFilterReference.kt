/*
 * Single-argument callback that hands the given FilterValue to the view model's onUnselectFilter,
 * so callers need no direct reference to the view model.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import com.renvozo.features.devices.DevicesViewModel

internal class UnselectFilterReference(private val viewModel: DevicesViewModel) :
    (com.renvozo.features.filtersnew.shared.FilterValue) -> Unit {

    override fun invoke(filterValue: com.renvozo.features.filtersnew.shared.FilterValue) {
        viewModel.onUnselectFilter(filterValue)
    }
}
